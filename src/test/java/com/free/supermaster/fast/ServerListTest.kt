package com.free.supermaster.fast

import ads.loader.AdBoardManager.AdBoard
import android.view.View
import android.widget.ImageView
import app.core.SettingsStore
import app.core.ConnectState
import app.net.ssl.ServerManager
import com.free.supermaster.fast.ui.MainActivity
import com.free.supermaster.fast.ui.ServerActivity
import com.google.android.gms.ads.AdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The server list opened from home; pick, cancel, the default server, the back-to-home ad. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    private val host = Host()

    /** Taps [button] on home; the list opens and loads a BackToHomeI ad into the cache. */
    private fun openList(button: View): ServerActivity {
        button.performClick()
        val list = host.until(ServerActivity::class.java, 1000)!!
        host.waitFor { AdBoard.BackToHomeI.list.isNotEmpty() }
        return list
    }

    /** Each row as "name flag-resource checked", the flag shown on every row. */
    private fun rows(list: ServerActivity) = (0 until list.binding.serverList.childCount).map {
        val row = list.binding.serverList.getChildAt(it)
        val flag = row.findViewById<ImageView>(2131296476)
        assertEquals(View.VISIBLE, flag.visibility)
        "${Host.texts(row).single()} ${shadowOf(flag.drawable).createdFromResId} ${row.findViewById<View>(2131296477).visibility == View.VISIBLE}"
    }

    private fun statusFlag(home: MainActivity) = shadowOf(home.binding.statusIcon.drawable).createdFromResId

    @Test
    fun pickCancelAndDefaultServer() {
        val home = host.home()
        host.idle(1000)
        val (fast, us, japan, germany) = ServerManager.servers!!
        assertEquals(ConnectState.Idle, home.model.connectState.value)

        // pick Japan: it becomes current, home shows its flag
        var list = openList(home.binding.serverButton)
        assertEquals(listOf("Fast Server ${fast.icon} true", "United States ${us.icon} false",
            "Japan ${japan.icon} false", "Germany ${germany.icon} false"), rows(list))
        AdBoard.BackToHomeI.list.clear()
        list.binding.serverList.getChildAt(2).performClick()
        host.idle(1000)
        assertTrue(host.top === home)
        assertEquals(japan, ServerManager.currentServer)
        assertEquals(japan.profile.id, SettingsStore.store.getLong("profileId"))
        assertEquals(japan.icon, statusFlag(home))
        assertEquals(false, home.model.loading.value)

        // cancel: Japan stays current and checked
        list = openList(home.binding.statusIcon)
        assertEquals("Japan ${japan.icon} true", rows(list)[2])
        AdBoard.BackToHomeI.list.clear()
        home.model.autoPing.value = true // the RESULT_CANCELED path turns it off
        list.binding.closeIcon.performClick()
        host.idle(1000)
        assertTrue(host.top === home)
        assertEquals(japan, ServerManager.currentServer)
        assertEquals(japan.icon, statusFlag(home))
        assertEquals(false, home.model.autoPing.value)
        assertEquals(ConnectState.Idle, home.model.connectState.value)

        // the default server sets auto-select; the cached back-to-home ad shows, closing it connects
        list = openList(home.binding.serverButton)
        list.binding.serverList.getChildAt(0).performClick()
        host.idle()
        assertEquals(fast, ServerManager.currentServer)
        assertEquals(fast.icon, statusFlag(home))
        assertEquals(true, home.model.loading.value)
        assertNotNull(host.until(AdActivity::class.java, 1000))
        host.back()
        host.idle(1000)
        assertTrue(home.model.connectState.value in listOf(ConnectState.Connecting, ConnectState.Connected))
    }
}
