/*
 * Loads an ad configuration from an app asset and requests interstitial or native ads for each ad
 * board through the Google Mobile Ads SDK. Units are tried from the last configured entry toward
 * the first. loadConfig must run before anything reads adsConfig, and it also initializes the SDK.
 * loadAd suspends its caller while a background coroutine runs loadAdLoop, which puts a time limit
 * on each attempt and runs loadSingleAd on the main thread. A board's lock flag is shared by all
 * of these: loadSingleAd sets it before each request and registers the cancellation handlers.
 */
package ads.loader

import android.content.Context
import android.util.Log
import app.util.FeatureFlags
import app.util.PreferenceStore
import com.free.supermaster.fast.App
import com.free.supermaster.fast.bean.AdEntity
import com.free.supermaster.fast.bean.AdsConfig
import com.google.gson.Gson
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object AdsManager {
    /**
     * Reading this before loadConfig has parsed the asset throws
     * UninitializedPropertyAccessException, and a failed read also leaves it unset.
     */
    lateinit var adsConfig: AdsConfig
    /** The board of the ad shown last. */
    var currentBoard: AdBoardManager.AdBoard? = null
    //加载配置
    fun loadConfig(
        adConfFileName: String
    ) {
        App.app.assets.open(adConfFileName).run {
            var json: String? = null
            try {
                // The buffer is sized by available() and filled by a single read call.
                val buffer = ByteArray(available())
                read(buffer)
                json = String(buffer, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The stream is closed whether or not the read succeeded; on failure json stays
                // null and parsing is skipped.
                close()
            }
            if (json != null) {
                if (FeatureFlags.enabled) {
                    Log.d("AdsManager", json)
                }
                // Malformed JSON makes Gson throw here, and nothing in this method catches it.
                adsConfig = Gson().fromJson(json, AdsConfig::class.java)
                // loadAdLoop starts at the last index, so the order left here decides which unit
                // is requested first.
                adsConfig.sortByPriority()//按优先级排序
            }
        }

        //初始化广告SDK
        MobileAds.initialize(App.app)
    }

    /**
     * Returns true at once when the board is already locked; otherwise the result comes from
     * loadAdLoop, which runs in GlobalScope rather than in the caller's scope.
     */
    suspend fun loadAd(
            adBoard: AdBoardManager.AdBoard,
            context: Context = App.app
    ): Boolean = suspendCancellableCoroutine { continuation ->
        if (adBoard.lock.get()) {//上锁
            continuation.resume(true)
            return@suspendCancellableCoroutine
        }

        GlobalScope.launch {
            loadAdLoop(adBoard, continuation, context)
        }
    }

    private suspend fun loadAdLoop(
        adBoard: AdBoardManager.AdBoard,
        continuation: CancellableContinuation<Boolean>,
        context: Context
    ) {
        //从广告列表末尾开始尝试
        var index = adBoard.ads.size - 1
        // Resuming makes the continuation inactive, which ends this loop.
        while (continuation.isActive) {
            //缓存列表非空，说明当前广告位有广告储备
            if (adBoard.list.isNotEmpty()) {//列表非空则返回
                continuation.resume(true)
                continuation.cancel()
                break
            }

            if (adBoard.lock.get()) {//上锁
                continue
            }
            // The configured timeout is in seconds: a timeout of 5 gives 5000 ms. On expiry
            // withTimeoutOrNull cancels the request and returns null.
            val result = withTimeoutOrNull(adBoard.ads[index].timeout * 1000L) {
                loadAdWrapper(adBoard, context, index)
            }
            if (result != null) {
                continuation.resume(result)
                continuation.cancel()
            } else {
                //超时
                if (index == 0) {
                    // With three units that all time out, indexes 2, 1 and 0 are tried in turn,
                    // and the caller then still receives true.
                    continuation.resume(true)
                    continuation.cancel()
                } else {
                    index--
                }
            }
        }
    }

    private suspend fun loadAdWrapper(
        adBoard: AdBoardManager.AdBoard,
        context: Context,
        i: Int
    ): Boolean = withContext(Dispatchers.Main) {
        loadSingleAd(adBoard, context, i)
    }


    private suspend fun loadSingleAd(
            adBoard: AdBoardManager.AdBoard,
            context: Context,
            i: Int
    ): Boolean = suspendCancellableCoroutine { continuation ->
        if (adBoard.name.last() == 'I') {//Insert广告加载
            if (PreferenceStore.prefs?.getBoolean("Abnormal", false) == true) {
                val lmt = PreferenceStore.prefs?.getLong("AbnormalLmt", 0L) ?: 0L
                // The window is 4 × 24 × 3,600,000 = 345,600,000 ms, on the wall clock, which a
                // reboot does not reset.
                if (System.currentTimeMillis() - lmt <= 4 * 24 * 3600_000L) {// 4天内广告预加载异常
                    continuation.resume(false)
                    return@suspendCancellableCoroutine
                }
                // Once the window has passed, the abnormal flag is cleared and loading proceeds.
                PreferenceStore.setAbnormal(false)
            }

            // Limits are checked before locking, so a refused board is never left locked.
            if (!AdBoardManager.canShowByInfo(adBoard) || !AdBoardManager.canShowByPull(adBoard)) {//受限时立即返回
                if (FeatureFlags.enabled) {
                    Log.d("AdsManager", adBoard.name + " 广告位点击或展示达到限制")
                }
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }

            //上锁
            adBoard.lock.set(true)

            val id = adBoard.ads[i].id
            val priority = adBoard.ads[i].priority
            if (FeatureFlags.enabled) {
                Log.d("AdsManager", "广告位：${adBoard.name} 请求id：$id 优先级$priority")
            }
            val ad = InterstitialAd(context)
            // This is null unless the given context implements AdsListener.
            val activity = context as? AdsListener

            ad.adUnitId = id

            // The callback holds the continuation, so the load result comes back through it rather
            // than from this block.
            ad.adListener = InterstitialAdCallback(ad, adBoard, priority, continuation, activity)

            ad.loadAd(AdRequest.Builder().build())//load下

            // When the timeout in loadAdLoop cancels this continuation, the handler registered
            // here runs.
            continuation.invokeOnCancellation(ClearLoadingFlag(adBoard))
        } else {//原生广告加载
            if (!AdBoardManager.canShowByInfo(adBoard) || !AdBoardManager.canShowByPull(adBoard)) {//受限时立即返回
                if (FeatureFlags.enabled) {
                    Log.d("AdsManager", adBoard.name + " 广告位点击或展示达到限制(清数据)")
                }
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }

            //上锁
            adBoard.lock.set(true)
            val id = adBoard.ads[i].id
            val priority = adBoard.ads[i].priority
            if (FeatureFlags.enabled) {
                Log.d("AdsManager", "广告位：${adBoard.name} 请求id：$id 优先级$priority")
            }

            val activity = context as? AdsListener

            val loadedListener = NativeAdLoadedListener(context, continuation, adBoard, activity, priority)
            val adCallback = NativeAdCallback(adBoard, activity, continuation)
            AdLoader.Builder(context, id).forUnifiedNativeAd(loadedListener).withAdListener(adCallback).build()
                .loadAd(AdRequest.Builder().build())//load下

            continuation.invokeOnCancellation(ClearLoadingFlagOnError(adBoard))
        }
    }

    /**
     * Callbacks receive this listener through a context cast.
     */
    interface AdsListener {
        fun onAdLoaded(board: AdBoardManager.AdBoard)
        fun onAdClosed(adEntity: AdEntity<InterstitialAd>)
        fun onAdFailedToLoad(error: LoadAdError)
    }
}
