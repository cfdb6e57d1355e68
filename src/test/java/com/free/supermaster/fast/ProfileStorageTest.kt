/*
 * Checks the profile table. ProfileDao must store and return Profile rows field for field.
 * App.onCreate must read the table back as it is, or rebuild it from its built-in servers when the
 * row count differs; ServerManager.servers then holds a leading entry plus one per row. A third
 * test makes an unstored server current and checks that it gets a row whose id is saved under
 * "profileId".
 */
package com.free.supermaster.fast

import app.core.SettingsStore
import app.net.ssl.ServerManager
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ProfileDao stores profiles; App.onCreate keeps the table in step with the server arrays. */
@RunWith(RobolectricTestRunner::class)
class ProfileStorageTest {
    /**
     * A getter, so each use reads PrivateDatabase's current dao.
     */
    private val dao get() = PrivateDatabase.profileDao

    @Test
    fun profilesRoundTripThroughDao() {
        // Id 0 lets insert assign one; the returned id is written back so the equality checks
        // compare like with like.
        val plain = Profile(0L, "Japan-2", null, 443, "pw", "chacha20-ietf-poly1305")
        val full = plain.copy(name = "Japan-3", host = "127.0.0.9", plugin = "v2ray", udpFallback = 7L,
            subscription = Profile.Status.Active, ipv6 = true, tx = 10, rx = 20, userOrder = 3)
        plain.id = dao.insert(plain)
        full.id = dao.insert(full)

        assertNotEquals(0L, plain.id)
        assertEquals(plain, dao.getProfileById(plain.id))
        // udpFallback is left unset on plain and must come back null, not 0.
        assertNull(dao.getProfileById(plain.id)!!.udpFallback)
        assertEquals(full, dao.getProfileById(full.id))
        // The rows App.onCreate wrote come first, so only the last two are compared.
        assertEquals(listOf(plain, full), dao.getAllProfiles().takeLast(2))

        // Five rows: the three from start plus the two inserted here.
        assertEquals(5, dao.deleteAll())
        assertEquals(emptyList<Profile>(), dao.getAllProfiles())
        assertNull(dao.getProfileById(full.id))
    }

    @Test
    fun startRebuildsTableWhenCountDiffers() {
        val app = RuntimeEnvironment.getApplication()
        val first = dao.getAllProfiles()
        // same count: the rows are read back as they are
        app.onCreate()
        assertEquals(first, dao.getAllProfiles())
        // drop(1) skips the leading server, which has no row of its own.
        assertEquals(first, ServerManager.servers!!.drop(1).map { it.profile })

        // Four rows against three built-in servers, so the next onCreate rebuilds.
        dao.insert(Profile(0L, "Japan-2", "127.0.0.9"))
        app.onCreate()
        val rebuilt = dao.getAllProfiles()
        assertEquals(listOf("United States-1", "Japan-1", "Germany-1"), rebuilt.map { it.name })
        // Ids 1 to 3 from start and 4 from the insert are not reused, so the rebuilt rows get 5, 6
        // and 7.
        assertEquals(listOf(5L, 6L, 7L), rebuilt.map { it.id })
        assertEquals(listOf(8388, "localpass", "aes-256-gcm"), rebuilt[1].let { listOf(it.remotePort, it.password, it.method) })
        assertEquals(rebuilt, ServerManager.servers!!.drop(1).map { it.profile })
    }

    @Test
    fun unstoredServerIsStoredWithItsSettingsWhenMadeCurrent() {
        val japan = ServerManager.servers!![2]
        val unstored = japan.copy(profile = Profile(0L, "Japan-2", "127.0.0.9", 8389, "pw", "chacha20-ietf-poly1305"))
        // A profile with id 0 is inserted here, and its new id becomes the stored profileId.
        ServerManager.setCurrentServer(unstored)
        val stored = dao.getProfileById(SettingsStore.store.getLong("profileId")!!)!!
        assertEquals(listOf("Japan-2", "127.0.0.9", 8389, "pw", "chacha20-ietf-poly1305"),
            stored.let { listOf(it.name, it.host, it.remotePort, it.password, it.method) })
        // servers are equal by profile name, and equal servers hash alike
        assertTrue(hashSetOf(japan).contains(japan.copy(country = "JP", profile = japan.profile.copy(host = "127.0.0.8"))))
        // ServerManager's state outlives the test, so the default server is made current again.
        ServerManager.setCurrentServer(ServerManager.defaultServer)
    }
}
