/*
 * Receives a loaded native ad for a board and caches it as an AdEntity unless the board is
 * limited. It notifies the listener only while the continuation is still active, then releases the
 * board lock and resumes with true. The lifecycle check applies only when the context is an
 * Activity; any other Context goes straight to caching.
 */
package ads.loader

import android.app.Activity
import android.content.Context
import android.util.Log
import app.util.FeatureFlags
import app.util.PreferenceStore
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.free.supermaster.fast.bean.AdEntity
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class NativeAdLoadedListener(
    private val context: Context,
    private val continuation: CancellableContinuation<Boolean>,
    private val board: AdBoardManager.AdBoard,
    private val callback: AdsManager.AdsListener?,
    private val priority: Int
) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {
        val act = context as? Activity
        // An ad that loads into a destroyed, finishing or reconfiguring Activity is destroyed and
        // never cached or counted; the board's lock is cleared all the same.
        if (act != null && (act.isDestroyed || act.isFinishing || act.isChangingConfigurations)) {
            ad.destroy()
            board.lock.set(false)
            continuation.resume(true)
            return
        }
        if (FeatureFlags.enabled) Log.d("AdsManager", "广告位：${board.name} 原生广告loaded")
        val entry = AdEntity(ad, board).also { it.priority = priority }
        entry.asCache = true
        // A limited board drops the ad, but the count, lock and continuation below are still
        // handled.
        if (!board.limited) (board.list as ArrayList<Any?>).add(entry)
        if (continuation.isActive) callback?.onAdLoaded(board)
        // A load is counted here as a dismiss and persisted under name plus "D", which feeds
        // canShowByPull's totals.
        PreferenceStore.putInt("${board.name}D", ++board.dismissCount)
        board.lock.set(false)
        continuation.resume(true)
    }
}
