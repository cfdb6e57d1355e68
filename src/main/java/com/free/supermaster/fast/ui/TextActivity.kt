/*
 * Shows a bundled HTML page in a WebView under the title passed in the "title" extra, and closes
 * through TextCloseClickListener.
 */
package com.free.supermaster.fast.ui

import androidx.lifecycle.ViewModel
import app.ui.binding.WebTextBinding
import app.ui.flow.TextCloseClickListener

class TextActivity : BaseActivity<WebTextBinding, ViewModel>() {
    private val viewBinding: WebTextBinding by lazy {
        WebTextBinding.inflate(
            layoutInflater
        )
    }



    override val binding: WebTextBinding get() {
        return viewBinding
    }

    override fun initView() {
        viewBinding.closeIcon.setOnClickListener(TextCloseClickListener(this))
    }

    override fun initData() {
        val title=intent.getStringExtra("title")
        viewBinding.titleText.text=title
        viewBinding.webView.getSettings().setDisplayZoomControls(false)

        // Only the exact title "Terms of Users" selects the terms asset. Any other title,
        // including a missing extra, loads the privacy policy page.
        if (title == "Terms of Users") {
            viewBinding.webView.loadUrl("file:///android_asset/Terms of Users.html")
        } else {
            viewBinding.webView.loadUrl("file:///android_asset/Privacy Policy.html")
        }
    }



}
