package ads.loader

import android.util.Log
import app.util.FeatureFlags
import app.util.PreferenceStore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.free.supermaster.fast.bean.AdEntity
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Ties one interstitial load to its continuation. Every load outcome clears the board lock and
 * resumes the continuation with true.
 */
internal class InterstitialAdCallback(
    private val ad: InterstitialAd,
    private val board: AdBoardManager.AdBoard,
    priority: Int,
    private val continuation: CancellableContinuation<Boolean>,
    private val callback: AdsManager.AdsListener?
) : AdListener() {

    private val entry = AdEntity(ad, board).also { it.priority = priority }
    private var clickCount = 0

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (FeatureFlags.enabled) Log.d("AdsManager", "广告位：${board.name} 插屏广告FailedToLoad, ${error.code}")
        // Failure is forwarded only while the continuation is active, unlike NativeAdCallback,
        // which always forwards it.
        if (continuation.isActive) callback?.onAdFailedToLoad(error)
        board.lock.set(false)
        continuation.resume(true)
    }

    override fun onAdLoaded() {
        // Stamps the cache time that outDate measures against the config's outdate.
        entry.asCache = true
        // Once a board is limited, a loaded ad is never cached, but the callback and lock release
        // below still run.
        if (!board.limited) {
            // LoadingI 只在等待方仍然有效时才缓存
            if (board == AdBoardManager.AdBoard.LoadingI) {
                if (continuation.isActive) {
                    (board.list as ArrayList<Any?>).add(entry)
                }
            } else {
                (board.list as ArrayList<Any?>).add(entry)
            }
        }
        if (continuation.isActive) callback?.onAdLoaded(board)
        board.lock.set(false)
        continuation.resume(true)
        if (FeatureFlags.enabled) Log.d("AdsManager", "广告位：${board.name} 插屏广告loaded")
    }

    override fun onAdClicked() {
        if (FeatureFlags.enabled) Log.d("AdsManager", "广告位：${board.name} 插屏广告click")
        PreferenceStore.putInt("${board.name}C", ++board.clickCount)
        // This counts clicks on this one ad instance, apart from the persisted board count. The
        // second click sets the abnormal flag and stores the wall-clock time under "AbnormalLmt".
        if (++clickCount == 2) {
            PreferenceStore.setAbnormal(true)
            PreferenceStore.putLong("AbnormalLmt", System.currentTimeMillis())
        }
    }

    override fun onAdClosed() {
        if (FeatureFlags.enabled) Log.d("AdsManager", "广告位：${board.name} 插屏广告dismissed")
        PreferenceStore.putInt("${board.name}D", ++board.dismissCount)
        callback?.onAdClosed(entry)
    }

    override fun onAdImpression() {
        if (FeatureFlags.enabled) Log.d("AdsManager", "广告位：${board.name} 插屏广告展示成功")
    }
}
