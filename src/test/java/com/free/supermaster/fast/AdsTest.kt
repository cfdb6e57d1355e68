package com.free.supermaster.fast

import ads.loader.AdBoardManager
import ads.loader.AdBoardManager.AdBoard
import ads.loader.AdsManager
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import app.util.PreferenceStore
import com.free.supermaster.fast.bean.AdEntity
import com.free.supermaster.fast.bean.AdsConfig
import com.free.supermaster.fast.ui.MainActivity
import com.free.supermaster.fast.ui.SplashActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The splash ad and the ad rules on the Google Mobile Ads stand-in. The splash with a loading
 * config (ad shows, closing it opens home) is StartTest's; here the splash's other outcomes, the
 * home native ad and the rules AdsManager and AdBoardManager apply.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val prefs get() = PreferenceStore.prefs!!

    /** AdBoard and its counters, caches and locks live as long as the JVM: start each test clean. */
    @Before @After
    fun reset() {
        Host.freshStart()
        AdBoard.values().forEach { b ->
            AdsManager.adsConfig.ads[b.name.lowercase()]!!.copyInto(b.ads)
            prefs.edit().remove("${b.name}C").remove("${b.name}D").apply()
        }
        prefs.edit().remove("Abnormal").remove("AbnormalLmt").commit()
        ShadowLog.clear()
    }

    /** Runs the splash as the user sees it, closing any ad at once; returns the screens in order. */
    private fun splash(): List<String> {
        val host = Host()
        host.launch(SplashActivity::class.java)
        val seen = arrayListOf("SplashActivity")
        val end = SystemClock.uptimeMillis() + 30000
        while (host.top !is MainActivity && SystemClock.uptimeMillis() < end) {
            if (host.top is AdActivity) host.back() else host.idle(100)
            host.top?.javaClass?.simpleName?.let { if (it != seen.last()) seen.add(it) }
        }
        host.stack.asReversed().forEach { it.pause().stop().destroy() } // the next case starts afresh
        return seen
    }

    private fun logs() = ShadowLog.getLogsForTag("AdsManager").map { it.msg }

    /** Loads as BaseActivity.preloadAds does (application context), letting the main looper run. */
    private fun load(board: AdBoard): Boolean {
        val result = CoroutineScope(Dispatchers.Unconfined).async { AdsManager.loadAd(board) }
        pumpUntil { result.isCompleted }
        return runBlocking { result.await() }
    }

    private fun pumpUntil(done: () -> Boolean) {
        repeat(2000) { if (done()) return; looper.idle(); Thread.sleep(5) }
        throw AssertionError("no answer")
    }

    private fun cachedIds(board: AdBoard) = board.list.map { ((it as AdEntity<*>).ad as InterstitialAd).adUnitId }

    /** Each case: the splash shows no ad and opens home (StartTest has the splash with its ad). */
    @Test
    fun splashWithoutAnAdGoesHome() {
        val home = listOf("SplashActivity", "MainActivity")
        // failing config: blank ids, LoadAdError code 1, the bar runs 90 -> 100
        AdBoard.LoadingI.ads.indices.forEach { AdBoard.LoadingI.ads[it] = AdBoard.LoadingI.ads[it].copy(id = "") }
        assertEquals(home, splash())
        assertTrue(logs().contains("广告位：LoadingI 插屏广告FailedToLoad, 1"))
        assertFalse(AdBoard.LoadingI.lock.get())
        // a capped board: nothing is requested
        reset()
        AdBoard.LoadingI.clickCount = AdBoard.LoadingI.conf.info
        assertEquals(home, splash())
        assertTrue(AdBoard.LoadingI.limited && logs().none { it.startsWith("广告位：LoadingI 请求id") })
        // no answer: another LoadingI load holds the lock; the splash gives up after 15 s
        reset()
        AdBoard.LoadingI.lock.set(true)
        val start = SystemClock.uptimeMillis()
        assertEquals(home, splash())
        assertTrue(SystemClock.uptimeMillis() - start >= 15000)
    }

    /** The splash ad is tapped twice and closed; home then shows the HomePageN native ad. */
    @Test
    fun splashAdClicksHomeNativeAdAndAbnormalLock() {
        val host = Host()
        host.launch(SplashActivity::class.java)
        val ad = host.until(AdActivity::class.java)!!
        repeat(2) { ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick() }
        host.back()
        val home = host.until(MainActivity::class.java)!!
        assertEquals(2, prefs.getInt("LoadingIC", 0)) // clicks raise <Board>C
        assertEquals(1, prefs.getInt("LoadingID", 0)) // the dismissal raises <Board>D
        assertTrue(AdBoard.LoadingI.list.isEmpty()) // the shown ad left the cache
        assertEquals(1, prefs.getInt("HomePageND", 0)) // a native load raises <Board>D
        val texts = Host.texts(home.window.decorView)
        assertTrue(texts.containsAll(listOf("home-native-2", "Body of home-native-2", "Open home-native-2")))

        // a native ad that arrives later reaches home through App's "onLoadedHome" broadcast
        AdBoard.HomePageN.ads[1] = AdsConfig.Ad("home-native-late", 2, 5)
        AdBoardManager.clearAll()
        assertTrue(load(AdBoard.HomePageN))
        host.idle()
        assertTrue(Host.texts(home.window.decorView).contains("home-native-late"))
        home.findViewById<View>(R.id.ad_call_to_action).performClick() // a native click raises <Board>C
        assertEquals(1, prefs.getInt("HomePageNC", 0))

        // two clicks on one interstitial: interstitial loads are refused for 4 days, natives go on
        assertTrue(prefs.getBoolean("Abnormal", false))
        assertFalse(load(AdBoard.BackToHomeI))
        fun lockedDaysAgo(days: Duration) = prefs.edit().putLong("AbnormalLmt", System.currentTimeMillis() - days.toMillis()).commit()
        lockedDaysAgo(Duration.ofDays(4).minusSeconds(10))
        assertFalse(load(AdBoard.BackToHomeI))
        AdBoardManager.clearAll()
        assertTrue(load(AdBoard.HomePageN) && AdBoard.HomePageN.list.size == 1)
        lockedDaysAgo(Duration.ofDays(4).plusSeconds(1)) // stamped before a reboot: the wall clock goes on
        assertTrue(load(AdBoard.BackToHomeI))
        assertEquals(listOf("back-to-home-interstitial-2"), cachedIds(AdBoard.BackToHomeI))
        assertFalse(prefs.getBoolean("Abnormal", true))
    }

    /** Ids are tried from the last (highest priority) down; each has its own timeout. */
    @Test
    fun loadAdPriorityFallbackAndLock() {
        val board = AdBoard.LoadingI
        // a failing id is an answer: the load ends there, nothing cached, lock cleared
        board.ads[1] = AdsConfig.Ad("", 2, 1)
        assertTrue(load(board))
        assertTrue(board.list.isEmpty() && !board.lock.get())
        assertEquals(listOf("广告位：LoadingI 请求id： 优先级2"), logs().filter { it.contains("请求id") })

        // an id that does not answer within its timeout: the next id is tried
        board.ads[0] = AdsConfig.Ad("loading-1", 1, 1); board.ads[1] = AdsConfig.Ad("loading-2", 2, 1)
        ShadowLog.clear()
        val result = CoroutineScope(Dispatchers.Unconfined).async { AdsManager.loadAd(board) }
        // the request for loading-2 goes out, then the main thread holds its answer back
        repeat(1000) { if (!board.lock.get()) { if (!looper.isIdle) looper.runOneTask(); Thread.sleep(2) } }
        assertTrue(board.lock.get())
        // a second load of a locked board answers at once and starts nothing
        val second = CoroutineScope(Dispatchers.Unconfined).async { AdsManager.loadAd(board) }
        assertTrue(second.isCompleted)
        repeat(1000) { if (board.lock.get()) Thread.sleep(5) } // the 1 s timeout cancels: lock cleared
        assertFalse(board.lock.get())
        pumpUntil { result.isCompleted }
        assertEquals(listOf("loading-1"), cachedIds(board)) // the late answer of loading-2 was dropped
        assertEquals(listOf("广告位：LoadingI 请求id：loading-2 优先级2", "广告位：LoadingI 请求id：loading-1 优先级1"),
            logs().filter { it.contains("请求id") })

        // a board with a cached entry answers at once
        ShadowLog.clear()
        assertTrue(load(board))
        assertTrue(logs().none { it.contains("请求id") })

        // a native ad that arrives for a finished screen is dropped and frees its board
        val gone = Robolectric.buildActivity(Activity::class.java).setup().get().apply { finish() }
        val late = CoroutineScope(Dispatchers.Unconfined).async { AdsManager.loadAd(AdBoard.HomePageN, gone) }
        pumpUntil { late.isCompleted }
        assertTrue(AdBoard.HomePageN.list.isEmpty() && !AdBoard.HomePageN.lock.get())
    }

    @Test
    fun capsLimitBoardsAndEmptyEveryCache() {
        assertTrue(load(AdBoard.HomePageN) && load(AdBoard.ResultPageN) && load(AdBoard.ConnectI))
        val back = AdBoard.BackToHomeI
        fun refusedAndCleared() {
            assertFalse(load(back))
            assertTrue(back.limited && AdBoard.values().all { it.list.isEmpty() })
        }
        back.clickCount = back.conf.info // the board's own click cap
        refusedAndCleared()
        assertTrue(load(AdBoard.HomePageN) && !AdBoard.HomePageN.limited) // others go on
        back.clickCount = 0; back.dismissCount = back.conf.pull // the board's own show cap
        refusedAndCleared()
        back.dismissCount = 0
        assertTrue(load(back))
        AdBoardManager.clearAll()

        val overall = AdsManager.adsConfig.conf["overall"]!!
        // every board under its own cap, all of them together at the overall cap
        val counts = AdBoard.values().map { it.conf.info - 1 }
        AdBoard.values().forEachIndexed { i, b -> b.clickCount = (overall.info - counts.take(i).sum()).coerceIn(0, counts[i]) }
        refusedAndCleared()
        assertTrue(AdBoard.values().all { it.limited })
        AdBoard.values().forEach { b -> b.clickCount = 0; b.dismissCount = overall.pull / AdBoard.values().size }
        refusedAndCleared()
        assertTrue(AdBoard.values().all { it.limited })
    }

    /** AdEntity stamps its cache time from the wall clock: a 1 s config `outdate` is waited out. */
    @Test
    fun cacheExpiresAfterOutdate() {
        AdsManager.adsConfig = AdsManager.adsConfig.copy(outdate = 1)
        assertTrue(load(AdBoard.HomePageN))
        val cached = AdBoardManager.getCachedAd<Any>(AdBoard.HomePageN.list)!!
        assertTrue(hashSetOf(AdEntity(cached.ad, cached.board)).contains(cached)) // equal entries hash alike
        Thread.sleep(1100)
        assertEquals(null, AdBoardManager.getCachedAd<Any>(AdBoard.HomePageN.list))
        assertTrue(AdBoard.HomePageN.list.isEmpty())
    }

    @Test
    fun appStartZeroesDailyCountersAfter24Hours() {
        val app = RuntimeEnvironment.getApplication()
        fun start(hoursAgo: Long) {
            prefs.edit().putLong("loading", System.currentTimeMillis() - hoursAgo * 3600_000L)
                .putInt("ConnectIC", 3).putInt("HomePageND", 4).commit()
            app.onCreate()
        }
        start(23)
        assertEquals(3, prefs.getInt("ConnectIC", 0))
        assertEquals(4, prefs.getInt("HomePageND", 0))
        start(24)
        assertEquals(0, prefs.getInt("ConnectIC", -1))
        assertEquals(0, prefs.getInt("HomePageND", -1))
        assertTrue(System.currentTimeMillis() - prefs.getLong("loading", 0) < 1000)
    }
}
