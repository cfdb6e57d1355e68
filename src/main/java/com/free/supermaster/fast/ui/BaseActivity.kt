/*
 * Base class for screens: it sets the ViewBinding root as content, styles the system bars and
 * preloads three ad slots. onCreate calls initData, initView and initListeners in that order, then
 * preloads ads when App.isEnabled is true. onResume sends the user through SplashActivity again
 * when only one activity is counted as started and skipSplash is false. On the main screen, back
 * moves the task to the background instead of finishing it.
 */
package com.free.supermaster.fast.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.free.supermaster.fast.App
import com.free.supermaster.fast.R
import ads.loader.AdBoardManager
import ads.loader.AdBoardManager.AdBoard
import ads.loader.AdsManager
import app.viewmodel.MainViewModel
import kotlinx.coroutines.launch

abstract class BaseActivity<T : ViewBinding, B : ViewModel> : AppCompatActivity() {

    /**
     * Elapsed-realtime stamp of the last home-page native ad request; zero means no request has
     * been made yet, which skips the cooldown check.
     */
    private var lastAdLoadTime = 0L
    // 定义广告加载的时间间隔（例如：10 秒）
    private val adCooldownMillis = 10000L
    /**
     * A subclass sets this to stop onResume from relaunching SplashActivity.
     */
    var skipSplash = false

    /**
     * onCreate reads this before any hook runs, so it must already be usable by then.
     */
    abstract val binding: T
    abstract fun initView()
    abstract fun initData()

    open fun getStatusBarColor(): Int {
        return R.color.white
    }

    open fun initListeners() {}

    open fun onPostStart() {}

    /**
     * Launches three separate coroutines tied to this activity's lifecycle; only the home-page
     * native slot is throttled.
     */
    fun preloadAds() {
        lifecycleScope.launch {
            AdsManager.loadAd(AdBoard.ConnectI)
        }
        lifecycleScope.launch {
            //如果加载时间过去10秒后，再次进入界面则重新加载
            if (lastAdLoadTime != 0L && SystemClock.elapsedRealtime() - lastAdLoadTime < adCooldownMillis) {
                return@launch
            }
            // The instance held in currNativeInstance is removed from homePageNList before a new
            // home-page ad is requested.
            MainViewModel.currNativeInstance.value?.let {
                AdBoardManager.homePageNList.remove(it)
            }
            AdsManager.loadAd(AdBoard.HomePageN)
            // The stamp is set only on the path that actually requested an ad.
            lastAdLoadTime = SystemClock.elapsedRealtime()
        }
        lifecycleScope.launch {
            AdsManager.loadAd(AdBoard.ResultPageN)
        }
    }

    /**
     * The bundle is stored as one extra under key rather than merged into the intent's extras;
     * with no bundle, key is ignored.
     */
    fun startPage(
        context: Context,
        clazz: Class<*>,
        action: String? = null,
        key: String?,
        bundle: Bundle?
    ) {
        val intent = Intent(context, clazz)
        action?.let {
            intent.action = it
        }
        bundle?.let {
            intent.putExtra(key, it)
        }
        startActivity(intent)
    }

    override fun onBackPressed() {
        if (this is MainActivity) {
            moveTaskToBack(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // 在这里进行通用的UI设置
        if (this is SplashActivity) {
            binding.root.apply {
                val controller = ViewCompat.getWindowInsetsController(this)
                controller?.hide(WindowInsetsCompat.Type.systemBars())
            }
        } else {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@BaseActivity, this@BaseActivity.getStatusBarColor())
            }
        }

        // 子类需要实现的方法
        initData()
        initView()
        initListeners()
        //初始化广告数据
        if (App.isEnabled) {
            preloadAds()
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: returning from the background to any screen other than SplashActivity or
        // TextActivity, with App.startedActivityCount at 1 and skipSplash false, opens
        // SplashActivity and requests the ads again.
        if (this !is SplashActivity && this !is TextActivity) {
            val count = App.startedActivityCount
            if (count == 1 && !skipSplash) {
                startPage(this, SplashActivity::class.java, null, null, null)
                preloadAds()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Subclass hook that runs after the framework's onStart each time this activity becomes
        // visible.
        onPostStart()
    }
}
