/*
 * Opens ResultActivity from home through MainActivity.openResultPage after setting the model's
 * connect state. Connected and Stopped must pick different titles, backgrounds and time block, and
 * the server icon must follow the current server. The native ad slot must show a cached
 * ResultPageN ad at once, or bind one that loads while the page is open. Setup waits until the
 * splash's preload has filled that ad list.
 */
package com.free.supermaster.fast

import ads.loader.AdBoardManager.AdBoard
import ads.loader.AdsManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.ConnectState
import app.net.ssl.ServerManager
import com.free.supermaster.fast.ui.MainActivity
import com.free.supermaster.fast.ui.ResultActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The result page MainActivity.openResultPage opens after a connect and after a disconnect. */
@RunWith(RobolectricTestRunner::class)
class ResultPageTest {
    private val host = Host()
    private lateinit var home: MainActivity

    @Before
    fun toHome() {
        home = host.home()
        // waitFor lets real and looper time pass together, since ad loads run on threads, and
        // throws after 1000 rounds.
        host.waitFor { AdBoard.ResultPageN.list.isNotEmpty() }
    }

    private fun open(state: ConnectState): ResultActivity {
        // Set before opening, since the page's texts and backgrounds depend on this state.
        home.model.connectState.value = state
        // 500 ms lets Host route the started activity onto its stack before top is read.
        home.openResultPage(); host.idle(500)
        return host.top as ResultActivity
    }

    /**
     * The drawable resource a view's background was created from.
     */
    private fun res(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun connectedShowsStartTextsAndCachedAd() {
        // the splash preloaded a ResultPageN ad; connected shows the menu icon
        assertTrue(AdBoard.ResultPageN.list.isNotEmpty())
        home.binding.connectedServerIcon.visibility = View.VISIBLE
        val page = open(ConnectState.Connected)
        val b = page.binding
        assertEquals("Connected", b.titleText.text.toString())
        assertEquals("Your connection is protected", b.actionText.text.toString())
        assertEquals(R.drawable.bg_item_start, res(b.resultItem))
        assertEquals(R.drawable.bg_divider_start, res(b.topDivider))
        // Only the Stopped page shows how long the connection lasted.
        assertEquals(View.GONE, b.timeBlock.visibility)
        assertEquals(ServerManager.defaultServer.iconRound, shadowOf(b.serverIcon.drawable).createdFromResId)
        assertEquals(View.VISIBLE, b.adItem.root.visibility)
        assertTrue(b.adItem.headlineText.text.startsWith("result-native"))
        b.closeIcon.performClick(); host.idle(500)
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun stoppedShowsTimeAndLateAd() {
        ServerManager.setCurrentServer(ServerManager.servers!![2])
        // An empty cache, so the page opens with no ad to show.
        AdBoard.ResultPageN.list.clear()
        home.binding.connectedServerIcon.visibility = View.GONE
        // 3723000 ms is 3600 + 120 + 3 seconds, shown below as 01:02:03.
        home.model.useTime.value = 3723000L
        val page = open(ConnectState.Stopped)
        val b = page.binding
        // texts() skips views that are not visible, so the hidden ad slot adds nothing here.
        assertEquals(listOf("Disconnected", "Your connection has ended", "01:02:03"), Host.texts(b.root))
        assertEquals(R.drawable.bg_item_stop, res(b.resultItem))
        assertEquals(R.drawable.bg_divider_stop, res(b.bottomDivider))
        assertEquals(R.drawable.japan_round, shadowOf(b.serverIcon.drawable).createdFromResId)
        assertEquals(View.GONE, b.adItem.root.visibility)
        // an ad that arrives later: App broadcasts "onLoadedResult", the page binds it
        page.lifecycleScope.launch { AdsManager.loadAd(AdBoard.ResultPageN) }
        host.waitFor { b.adItem.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.adItem.root.visibility)
        assertTrue(b.adItem.headlineText.text.startsWith("result-native"))
    }
}
