package ads.loader

import android.os.SystemClock
import android.util.Log
import app.util.FeatureFlags
import app.util.PreferenceStore
import b.d.b.b.a.c_2
import b.d.b.b.a.k_2
import b.d.b.b.a.l
import com.free.supermaster.fast.bean.AdEntity
import g.a.m

/**
 * Ties one interstitial load to its continuation. Every load outcome clears the board lock and
 * calls continuation.l(true).
 */
internal class InterstitialAdCallback(
    private val ad: k_2,
    private val board: AdBoardManager.AdBoard,
    priority: Int,
    private val continuation: m<Boolean>,
    private val callback: AdsManager.AdsListener?
) : c_2() {

    private val entry = AdEntity(ad, board).also { it.priority = priority }
    private var clickCount = 0

    override fun t(p0: l) {
        val s = "广告位：${board.name} 插屏广告FailedToLoad, ${p0.a}"
        if (FeatureFlags.debug) Log.d("AdsManager", s)
        // Failure is forwarded only when continuation.a() returns true, unlike NativeAdCallback,
        // which always forwards it.
        if (continuation.a()) callback?.onNativeAdLoaded(p0)
        board.lock.set(false)
        continuation.l(true)
    }

    override fun C() {
        // Once a board is limited, a loaded ad is never cached, but the callback and lock release
        // below still run.
        if (!board.limited) {
            // LoadingI 只在等待方仍然有效时才缓存
            if (board == AdBoardManager.AdBoard.LoadingI) {
                if (continuation.a()) {
                    (board.list as ArrayList<Any?>).add(entry)
                }
            } else {
                (board.list as ArrayList<Any?>).add(entry)
            }
        }
        if (continuation.a()) callback?.onAdRequest(board)
        board.lock.set(false)
        continuation.l(true)
        val s = "广告位：${board.name} 插屏广告loaded"
        if (FeatureFlags.debug) Log.d("AdsManager", s)
    }

    override fun l() {
        val s = "广告位：${board.name} 插屏广告click"
        if (FeatureFlags.debug) Log.d("AdsManager", s)
        PreferenceStore.putInt("${board.name}C", ++board.clickCount)
        // This counts clicks on this one ad instance, apart from the persisted board count. The
        // second click sets the abnormal flag and stores elapsedRealtime under "AbnormalLmt".
        if (++clickCount == 2) {
            PreferenceStore.setAbnormal(true)
            PreferenceStore.putLong("AbnormalLmt", SystemClock.elapsedRealtime())
        }
    }

    override fun q() {
        val s = "广告位：${board.name} 插屏广告dismissed"
        if (FeatureFlags.debug) Log.d("AdsManager", s)
        PreferenceStore.putInt("${board.name}D", ++board.dismissCount)
        callback?.onAdLoaded(entry)
    }

    override fun D() {
        val s = "广告位：${board.name} 插屏广告展示成功"
        if (FeatureFlags.debug) Log.d("AdsManager", s)
    }
}
