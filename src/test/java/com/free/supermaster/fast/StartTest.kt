package com.free.supermaster.fast

import app.net.ssl.ServerManager
import com.free.supermaster.fast.ui.MainActivity
import com.free.supermaster.fast.ui.SplashActivity
import com.github.shadowsocks.database.PrivateDatabase
import com.google.android.gms.ads.AdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** App.onCreate builds the server list and the profile table; the splash leads home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startBuildsServersAndSplashReachesHome() {
        val servers = ServerManager.servers!!
        assertEquals(listOf("Fast Server", "United States", "Japan", "Germany"), servers.map { it.country })
        val profiles = PrivateDatabase.profileDao.getAllProfiles()
        assertEquals(listOf("United States-1", "Japan-1", "Germany-1"), profiles.map { it.name })
        assertEquals(listOf("127.0.0.2", "127.0.0.3", "127.0.0.4"), profiles.map { it.host })
        assertEquals(8388, profiles[0].remotePort)

        // a first start: the splash may open home, and no activity of an earlier test is counted
        Host.freshStart()
        val host = Host()
        host.launch(SplashActivity::class.java)
        // the LoadingI interstitial shows; the user closes it
        assertNotNull(host.until(AdActivity::class.java))
        host.back()
        assertNotNull(host.until(MainActivity::class.java))
    }
}
