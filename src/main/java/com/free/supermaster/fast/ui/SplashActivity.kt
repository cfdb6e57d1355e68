/*
 * Runs the launch screen, where a progress bar climbs toward 59 while the splash interstitial
 * loads and then runs to 100 once loading finishes, fails or times out. Each ProgressAnimator run
 * ends by calling its onEnd callback, which by default shows a cached AdBoard.LoadingI
 * interstitial or calls navigateToMain. AdsManager reports back through the AdsListener callbacks,
 * and closing the ad also leads to navigateToMain, which opens MainActivity only while
 * App.isEnabled is set and then finishes this screen.
 */
package com.free.supermaster.fast.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.Log
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ads.loader.AdBoardManager
import ads.loader.AdBoardManager.AdBoard
import ads.loader.AdsManager
import app.ui.binding.LoadingBinding
import app.ui.flow.SplashProgressListener
import app.util.FeatureFlags
import app.viewmodel.EmptyViewModel
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.free.supermaster.fast.App
import com.free.supermaster.fast.bean.AdEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess

class SplashActivity : BaseActivity<LoadingBinding, EmptyViewModel>(),
    AdsManager.AdsListener {
    private val viewBinding: LoadingBinding by lazy {
        LoadingBinding.inflate(
            layoutInflater
        )
    }
    private val viewModel: EmptyViewModel by viewModels()
    /**
     * Created lazily and reused for every stage, and animateTo resets its duration, values and end
     * listener on each call.
     */
    private val animator: ProgressAnimator by lazy { ProgressAnimator() }

    override fun onPostStart() {
        // The empty onEnd keeps the first stop at 59 from showing an ad or leaving the screen.
        animator.animateTo(
            intArrayOf(
                viewBinding.progressBar.progress, 59
            ), 1500, DecelerateInterpolator(), {})
    }

    override fun initData() {
        lifecycleScope.launch {
            val waited = AtomicBoolean(false)
            // The block yields what AdsManager.loadAd returns, or null after 15 seconds. When the
            // board's lock is already set, the 15-second delay matches the timeout, so the result
            // is null. Both null and false push the bar to 100 without waiting for onAdLoaded.
            withTimeoutOrNull(15000L) {
                if (!AdBoard.LoadingI.lock.get()) {
                    AdsManager.loadAd(AdBoard.LoadingI, this@SplashActivity)
                } else {
                    waited.set(true)
                    delay(15000)
                }
            }.let {
                if (it == null) {
                    if (FeatureFlags.enabled) Log.d("SplashActivity", "启动页插屏加载超时")
                    animator.animateTo(intArrayOf(viewBinding.progressBar.progress, 100))
                } else if (it == false) {
                    if (FeatureFlags.enabled) Log.d("SplashActivity", "超限制")
                    animator.animateTo(intArrayOf(viewBinding.progressBar.progress, 100))
                }
                if (it == true && waited.get()) {
                    animator.animateTo(intArrayOf(viewBinding.progressBar.progress, 100))
                }
            }
        }
    }

    private fun navigateToMain() {
        if (App.adActivityClosed && App.isEnabled) {
            finish()
        }
        if (App.isEnabled) {
            if (App.adActivityClosed) {
                finish()
                return
            }
            // Clearing the flag before startPage means a later call only finishes this screen
            // instead of opening MainActivity again.
            App.isEnabled = false
            startPage(
                this@SplashActivity, MainActivity::class.java, null, null, null
            )
            finish()
        } else {
            finish()
        }
    }

    override val binding: LoadingBinding get() {
        return viewBinding
    }

    /**
     * SplashProgressListener is attached once here, and removeAllListeners in animateTo clears
     * only AnimatorListener objects, so it stays across runs.
     */
    inner class ProgressAnimator : ValueAnimator() {
        init {
            addUpdateListener(
                SplashProgressListener(
                    this@SplashActivity, this
                )
            )
        }

        fun animateTo(
            values: IntArray,
            duration: Long = 500L,
            interpolator: Interpolator = AccelerateInterpolator(),
            onEnd: () -> Unit = {
                // Show a cached splash interstitial if there is one, otherwise move on
                val entity = AdBoardManager.getCachedAd<InterstitialAd>(AdBoard.LoadingI.list)
                if (entity == null) {
                    navigateToMain()
                } else {
                    AdsManager.currentBoard = entity.board
                    entity.ad.show(this@SplashActivity)
                }
            }
        ) {
            setDuration(duration)
            setInterpolator(interpolator)
            setIntValues(*values)
            // Dropping the previous end listener stops an older onEnd from firing when this run
            // finishes.
            removeAllListeners()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    onEnd()
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
            start()
        }
    }

    override fun onAdLoaded(board: AdBoard) {
        // Stops the slow climb toward 59, so the bar jumps from where it is, for example 40, to
        // 100 and then shows the loaded ad.
        if (animator.isRunning) {
            animator.cancel()
        }
        animator.animateTo(intArrayOf(viewBinding.progressBar.progress, 100))
    }

    override fun onAdClosed(adEntity: AdEntity<InterstitialAd>) {
        lifecycleScope.launch {
            delay(100)
            navigateToMain()
            // Drops the closed ad entity only after navigation has been triggered.
            AdBoardManager.loadingIList.remove(adEntity)
        }
    }

    override fun onStop() {
        super.onStop()
        // With no current activity recorded in App, leaving the foreground ends the whole process.
        if (App.currentActivity == null) {
            exitProcess(0)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Starts at 90 whatever the current progress, and its own onEnd means a failed load never
        // tries to show a cached ad.
        animator.animateTo(intArrayOf(90, 100), onEnd = {
            navigateToMain()
        })
    }

    override fun initView() {}

}
