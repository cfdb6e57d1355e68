package com.free.supermaster.fast

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import ads.loader.AdBoardManager
import app.core.ConnectState
import app.net.ssl.ServerManager
import com.free.supermaster.fast.ui.MainActivity
import com.free.supermaster.fast.ui.ResultActivity
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.AdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats
import java.time.Duration

/**
 * Connect and disconnect through the home screen: the switch asks for VPN consent (Robolectric's VpnService.prepare
 * returns the consent intent; the test answers it as the user), the ping race runs the system
 * ping against the loopback servers, the tunnel stand-in reports the states.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // windows count as shown, so the Chronometer ticks
class ConnectTest {
    private val host = Host()
    private lateinit var main: MainActivity

    @Before
    fun home() {
        // state that Kotlin objects keep between tests
        ServerManager.stop()
        shadowOf(Looper.getMainLooper()).idle()
        main = host.home()
        host.idle(500)
    }

    @After
    fun leave() = host.stack.reversed().forEach { it.destroy() }

    /** Touch down at [x0], move to [x1], lift there; the knob then runs to the middle. */
    private fun swipe(x0: Float, x1: Float = x0) {
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to x0, MotionEvent.ACTION_MOVE to x1, MotionEvent.ACTION_UP to x1))
            main.binding.connectView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 30f, 0))
        host.idle(300)
    }

    /** The user answers the system's VPN consent dialog. */
    private fun consent(result: Int) = shadowOf(main).receiveResult(Intent(), result, null)


    private fun iconSide() = (main.binding.connectView.let { it.getChildAt(it.childCount - 1) }.layoutParams as FrameLayout.LayoutParams)
        .gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK

    private fun assertTunnelDown() =
        assertTrue(BaseService.getState() in listOf(ConnectState.Idle.ordinal, ConnectState.Stopped.ordinal))

    private fun speeds() = Host.texts(main.window.decorView).dropWhile { it != "Download" }.take(6)

    private fun connect(): ResultActivity {
        swipe(100f)
        consent(Activity.RESULT_OK)
        host.waitFor { main.model.connectState.value == ConnectState.Connected }
        host.until(AdActivity::class.java)!!.let { host.back() }
        return host.until(ResultActivity::class.java)!!
    }

    @Test
    fun tapConnectsRunsTimerAndShowsResult() {
        assertEquals(listOf("Download", "--", "kb/s", "Upload", "--", "kb/s"), speeds())
        assertEquals(Gravity.START, iconSide())
        assertEquals(View.GONE, main.binding.uptimeTimer.visibility)
        ShadowTrafficStats.setTotalTxBytes(1000)
        ShadowTrafficStats.setTotalRxBytes(5000)

        val result = connect()
        assertEquals(ConnectState.Connected, result.intent.getBundleExtra("data")!!.getSerializable("state"))
        assertTrue(Host.texts(result.window.decorView).contains(result.getString(R.string.success_title)))
        host.back()

        assertEquals(Gravity.END, iconSide())
        assertEquals(View.VISIBLE, main.binding.uptimeTimer.visibility)
        assertEquals(View.VISIBLE, main.binding.connectedServerIcon.visibility)
        // one traffic report per 11 s: 2048 B/s up, 3,000,000 B/s down
        ShadowTrafficStats.setTotalTxBytes(1000 + 11 * 2048)
        ShadowTrafficStats.setTotalRxBytes(5000 + 11 * 3_000_000)
        host.idle(11000)
        assertEquals(listOf("Download", "2.86", "Mb/s", "Upload", "2.0", "kb/s"), speeds())
        assertTrue(main.model.useTime.value!! >= 11000)

        // the tunnel reports Stopped (no tap) and Connected again within a second: home stays connected
        main.stateChanged(ConnectState.Stopped, null, null)
        main.stateChanged(ConnectState.Connected, null, null)
        host.idle(1500)
        assertEquals(ConnectState.Connected, main.model.connectState.value)
        assertEquals(Gravity.END, iconSide())
    }

    @Test
    fun dragLeftDisconnectsAndShowsTheTime() {
        connect()
        host.back()
        host.idle(5000)
        swipe(160f, 40f)
        val result = host.until(ResultActivity::class.java)!!
        val data = result.intent.getBundleExtra("data")!!
        assertEquals(ConnectState.Stopped, data.getSerializable("state"))
        val s = data.getLong("time") / 1000
        assertTrue(s >= 5)
        assertTrue(Host.texts(result.window.decorView).contains(String.format("00:%02d:%02d", s / 60, s % 60)))
        host.back()

        assertEquals(ConnectState.Stopped, main.model.connectState.value)
        assertEquals(Gravity.START, iconSide())
        assertEquals(View.GONE, main.binding.uptimeTimer.visibility)
        assertEquals(listOf("Download", "--", "kb/s", "Upload", "--", "kb/s"), speeds())
    }

    @Test
    fun refusedConsentGoesBackToIdle() {
        swipe(100f)
        consent(Activity.RESULT_CANCELED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // the knob settling at Idle asks for the connect ad once: one ad screen opens
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(AdActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertNull(app.nextStartedActivity)
        assertEquals(ConnectState.Idle, main.model.connectState.value)
        assertEquals(main.getString(2131755315), ShadowToast.getTextOfLatestToast())
        assertEquals(Gravity.START, iconSide())
        assertTunnelDown()
    }

    @Test
    fun failedPingStopsWithoutStartingTheTunnel() {
        // as on a later connect, no connect ad is cached: the race loads one while the ping runs
        AdBoardManager.connectIList.clear()
        ServerManager.servers!!.forEach { it.profile.host = "no-such-host.invalid" }
        swipe(100f)
        consent(Activity.RESULT_OK)
        host.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.vpn_connecting_fail) }
        host.idle(1500)
        assertEquals(ConnectState.Stopped, main.model.connectState.value)
        assertEquals(Gravity.START, iconSide())
        assertTunnelDown()
    }
}
