package ads.loader

import android.util.Log
import app.util.FeatureFlags
import app.util.PreferenceStore
import b.d.b.b.a.c_2
import b.d.b.b.a.l
import g.a.m

internal class NativeAdCallback(
    private val board: AdBoardManager.AdBoard,
    private val callback: AdsManager.AdsListener?,
    private val continuation: m<Boolean>
) : c_2() {
    /**
     * The failure reaches the callback without the continuation.a() check the interstitial path
     * uses.
     */
    override fun t(loadAdError: l) {
        val s = "广告位：${board.name} 原生广告FailedToLoad"
        if (FeatureFlags.debug) Log.d("AdsManager", s)
        callback?.onNativeAdLoaded(loadAdError)
        board.lock.set(false)
        continuation.l(true)
    }

    override fun l() {
        val s = "广告位：${board.name} 原生广告click"
        if (FeatureFlags.debug) Log.d("AdsManager", s)
        // The persisted "C" count feeds the canShowByInfo caps. Unlike interstitials, no abnormal
        // flag is set.
        PreferenceStore.putInt("${board.name}C", ++board.clickCount)
    }

    override fun D() {
        val s = "广告位：${board.name} 原生广告展示成功"
        if (FeatureFlags.debug) Log.d("AdsManager", s)
    }
}
