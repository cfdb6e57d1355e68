package ads.loader

import android.app.Activity
import android.content.Context
import android.util.Log
import app.util.FeatureFlags
import app.util.PreferenceStore
import b.d.b.b.a.u.g_2
import com.free.supermaster.fast.bean.AdEntity
import g.a.m

internal class NativeAdLoadedListener(
    private val context: Context,
    private val continuation: m<Boolean>,
    private val board: AdBoardManager.AdBoard,
    private val callback: AdsManager.AdsListener?,
    private val priority: Int
) : g_2.a {
    override fun e(p0: g_2) {
        val act = context as? Activity
        // An ad that loads into a destroyed, finishing or reconfiguring Activity is handed to
        // p0.a() and never cached or counted.
        if (act != null && (act.isDestroyed || act.isFinishing || act.isChangingConfigurations)) {
            p0.a()
            continuation.l(true)
            return
        }
        val s = "广告位：${board.name} 原生广告loaded"
        if (FeatureFlags.debug) Log.d("AdsManager", s)
        val entry = AdEntity(p0, board).also { it.priority = priority }
        if (!board.limited) (board.list as ArrayList<Any?>).add(entry)
        if (continuation.a()) callback?.onAdRequest(board)
        // A loaded native ad increments the persisted "D" counter, the same one canShowByPull
        // caps.
        PreferenceStore.putInt("${board.name}D", ++board.dismissCount)
        board.lock.set(false)
        continuation.l(true)
    }
}
