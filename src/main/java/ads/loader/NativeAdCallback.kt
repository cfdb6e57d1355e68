/*
 * Handles load failures and clicks for one native ad on a board. A failed load forwards the error,
 * releases the board lock and resumes the waiting continuation with true. Loaded ads are handled
 * by NativeAdLoadedListener.
 */
package ads.loader

import android.util.Log
import app.util.FeatureFlags
import app.util.PreferenceStore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class NativeAdCallback(
    private val board: AdBoardManager.AdBoard,
    private val callback: AdsManager.AdsListener?,
    private val continuation: CancellableContinuation<Boolean>
) : AdListener() {
    /**
     * The failure reaches the callback without the continuation.isActive check the interstitial path
     * uses.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (FeatureFlags.enabled) Log.d("AdsManager", "广告位：${board.name} 原生广告FailedToLoad")
        callback?.onAdFailedToLoad(loadAdError)
        board.lock.set(false)
        continuation.resume(true)
    }

    override fun onAdClicked() {
        if (FeatureFlags.enabled) Log.d("AdsManager", "广告位：${board.name} 原生广告click")
        // The prefix increment updates the in-memory count that canShowByInfo sums, then the same
        // value is persisted under name plus "C".
        PreferenceStore.putInt("${board.name}C", ++board.clickCount)
    }

    override fun onAdImpression() {
        if (FeatureFlags.enabled) Log.d("AdsManager", "广告位：${board.name} 原生广告展示成功")
    }
}
