/*
 * Keeps one in-memory ad cache and one AtomicBoolean lock per ad board, reached through the
 * AdBoard enum, and decides from persisted click and dismiss counts whether a board may still show
 * ads. Each enum constant reads its counts from PreferenceStore under its name plus "C" or "D",
 * and reads its ads and conf from AdsManager.adsConfig under its lowercased name. canShowByInfo
 * and canShowByPull compare those counts against the board's own limit and the "overall" limit. A
 * failed check empties every cache, and the load callbacks skip caching into a limited board.
 */
package ads.loader

import app.util.PreferenceStore
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.free.supermaster.fast.bean.AdEntity
import com.free.supermaster.fast.bean.AdsConfig
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

object AdBoardManager {

    /* ---------------------- 枚举 & 容器 ---------------------- */
    val loadingIList   = ArrayList<AdEntity<InterstitialAd>>()   // LoadingI
    val connectIList   = ArrayList<AdEntity<InterstitialAd>>()   // ConnectI
    val homePageNList  = ArrayList<AdEntity<UnifiedNativeAd>>()
    val resultPageNList= ArrayList<AdEntity<UnifiedNativeAd>>()
    val backToHomeIList= ArrayList<AdEntity<InterstitialAd>>()   // BackToHomeI

    /* ---------------------- 锁 ------------------------------- */
    val loadingLock   = AtomicBoolean(false)
    val connectLock   = AtomicBoolean(false)
    val homeLock      = AtomicBoolean(false)     // HomePageN
    val resultLock    = AtomicBoolean(false)
    val backToHomeLock= AtomicBoolean(false)

    enum class AdBoard {
        // Each getter returns a property of the enclosing object, so board.list and board.lock are
        // the same objects as the lists and locks declared above.
        LoadingI { override val list get() = loadingIList     as ArrayList<*> ; override val lock get() = loadingLock },
        ConnectI { override val list get() = connectIList     as ArrayList<*> ; override val lock get() = connectLock },
        HomePageN{ override val list get() = homePageNList    as ArrayList<*> ; override val lock get() = homeLock   },
        ResultPageN { override val list get() = resultPageNList as ArrayList<*> ; override val lock get() = resultLock },
        BackToHomeI { override val list get() = backToHomeIList as ArrayList<*> ; override val lock get() = backToHomeLock };

        abstract val list: ArrayList<*>
        abstract val lock: AtomicBoolean

        /* --- 统计信息 --- */
        @JvmField var limited = false
        // Read once when the constant is first initialized; the ad callbacks increment it and
        // write it back under the same key.
        @JvmField var clickCount   = PreferenceStore.getInt("${name}C")
        @JvmField var dismissCount = PreferenceStore.getInt("${name}D")

        // Throws if the config has no entry under the lowercased name, "loadingi" for LoadingI, so
        // adsConfig must be loaded before any AdBoard is first touched.
        @JvmField val ads: Array<AdsConfig.Ad> = AdsManager.adsConfig.ads.getOrDefault(name.lowercase(Locale.ROOT), null)!!
        @JvmField val conf: AdsConfig.Conf     = AdsManager.adsConfig.conf.getOrDefault(name.lowercase(Locale.ROOT), null)!!
    }

    /* ---------------------- 公共辅助 ---------------------- */
    fun clearAll() {
        loadingIList.clear()
        connectIList.clear()
        homePageNList.clear()
        resultPageNList.clear()
        backToHomeIList.clear()
    }

    /**
     * The first entry of a board's cache that is not outDate; outdated entries are dropped on
     * the way. The entry stays in the cache until its caller removes it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getCachedAd(list: ArrayList<*>): AdEntity<T>? {
        list.removeAll { (it as AdEntity<*>).outDate }
        return list.firstOrNull() as AdEntity<T>?
    }

    /**
     * Example: with an overall info of 10 and clicks 3+2+1+2+1=9, the global check passes; if this
     * board's conf.info is 3 and its clickCount is 3, limited becomes true and false is returned.
     */
    fun canShowByInfo(board: AdBoard): Boolean {
        val totalClick = AdBoard.LoadingI.clickCount +
                AdBoard.ConnectI.clickCount +
                AdBoard.HomePageN.clickCount +
                AdBoard.ResultPageN.clickCount +
                AdBoard.BackToHomeI.clickCount
        val global = AdsManager.adsConfig.conf.getOrDefault("overall", null)!!.info
        val can = if (totalClick >= global) {
            /* 标记全部 limited 并返回 false */
            AdBoard.LoadingI.limited = true
            AdBoard.ConnectI.limited = true
            AdBoard.HomePageN.limited = true
            AdBoard.ResultPageN.limited = true
            AdBoard.BackToHomeI.limited = true
            false
        } else {
            // canShowByInfo and canShowByPull write the same limited flag, so whichever runs last
            // decides its value; this branch can also set it back to false.
            board.limited = !(board.clickCount < board.conf.info)
            !board.limited
        }
        // Empties the caches of all five boards, not just the one asked about.
        if (!can) clearAll()
        return can
    }

    /**
     * Same scheme as canShowByInfo, using dismiss counts against the pull limits.
     */
    fun canShowByPull(board: AdBoard): Boolean {
        val totalDismiss = AdBoard.LoadingI.dismissCount +
                AdBoard.ConnectI.dismissCount +
                AdBoard.HomePageN.dismissCount +
                AdBoard.ResultPageN.dismissCount +
                AdBoard.BackToHomeI.dismissCount
        val global = AdsManager.adsConfig.conf.getOrDefault("overall", null)!!.pull
        val can = if (totalDismiss >= global) {
            AdBoard.LoadingI.limited = true
            AdBoard.ConnectI.limited = true
            AdBoard.HomePageN.limited = true
            AdBoard.ResultPageN.limited = true
            AdBoard.BackToHomeI.limited = true
            false
        } else {
            board.limited = !(board.dismissCount < board.conf.pull)
            !board.limited
        }
        if (!can) clearAll()
        return can
    }
}
