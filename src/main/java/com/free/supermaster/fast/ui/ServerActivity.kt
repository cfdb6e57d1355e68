/*
 * Shows the server list from the view model's adapter and returns the tapped server to the caller.
 * The server goes back through setResult under the "server" extra with RESULT_OK, and then the
 * screen finishes. On entry, it also starts loading the BackToHomeI ad in the background.
 */
package com.free.supermaster.fast.ui

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.loader.AdBoardManager
import ads.loader.AdsManager
import app.ui.binding.ServerListBinding
import app.ui.flow.ServerCancelClickListener
import app.viewmodel.ServerListViewModel
import com.free.supermaster.fast.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServerActivity : BaseActivity<ServerListBinding, ServerListViewModel>(
) {
    override fun getStatusBarColor(): Int {
        return R.color.bgStartColor
    }

    override val binding: ServerListBinding by lazy {
        ServerListBinding.inflate(layoutInflater)
    }

    private val model: ServerListViewModel by viewModels()

    public override fun initData() {
        // Loads the ad on the IO dispatcher within the activity's lifecycle scope, so the work is
        // cancelled if the screen is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            AdsManager.loadAd(AdBoardManager.AdBoard.BackToHomeI)
        }
    }

    public override fun initListeners() {
        binding.closeIcon.setOnClickListener(ServerCancelClickListener(this))
        // Tapping a row ends the screen at once. The caller reads the chosen server from the
        // "server" extra.
        model.adapter.onItemClick = { server ->
            setResult(RESULT_OK, Intent().putExtra("server", server))
            finish()
        }
    }

    public override fun initView() {
        binding.serverList.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.serverList.adapter = model.adapter
    }
}
