/*
 * Checks end to end that starting the tunnel leads WorkManager to run the heartbeat worker against
 * a local HTTPS MockWebServer set as the current server's host. setUp clears the statics
 * Robolectric keeps between tests and makes the JVM's default trust store hold only a CA made for
 * this test. The test then starts ServerManager, polls the worker logs for a success, and checks
 * the request line, the single "heartbeat" unique work and its 15-minute period. tearDown stops
 * the tunnel before the server shuts down.
 */
package com.free.supermaster.fast

import android.os.Looper
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.net.ssl.ApiHolder
import app.net.ssl.ServerManager
import app.net.ssl.PlatformTrustManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Once the tunnel reports Connected, WorkManager runs the heartbeat against the current server. */
@RunWith(RobolectricTestRunner::class)
class HeartbeatTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Robolectric keeps statics between tests: WorkManager starts anew from App's
        // configuration, the tunnel is stopped, Retrofit is built anew.
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        ServerManager.stop()
        // Idling runs whatever the stop posted to the main looper before this test sets new state.
        shadowOf(Looper.getMainLooper()).idle()
        ApiHolder.retrofit = null
        // Test setting: the system trust store holds only the local server's CA.
        val ca = HeldCertificate.Builder().certificateAuthority(0).build()
        // The address SAN matches the IP the server listens on, so hostname checks pass when the
        // client dials 127.0.0.1.
        val leaf = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").signedBy(ca).build()
        // false: the server asks for no client certificate.
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(leaf, ca.certificate).build().sslSocketFactory(), false)
        // load(null, null) creates an empty store, which must happen before entries can be added.
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("ca", ca.certificate) }
        val file = File.createTempFile("trust", ".p12").apply { outputStream().use { store.store(it, "pw".toCharArray()) } }
        // The default trust manager reads these properties only when it is created, which is why
        // its delegate is replaced below.
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "pw")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // The client may have read the system store in an earlier test: let it read it again.
        ReflectionHelpers.setField(ApiHolder.trustManager, "platformTrustManager\$delegate",
            ReflectionHelpers.getField<Any>(PlatformTrustManager(), "platformTrustManager\$delegate"))
    }

    @After
    fun tearDown() {
        ServerManager.stop()
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    @Test
    fun connectedRunsHeartbeatAgainstServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"code":0,"msg":"ok","data":"alive"}""")
        }
        // Port 0 lets the system pick a free port, read back through server.port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Copying index 1 with only the host changed keeps that server's other profile fields.
        val us = ServerManager.servers!![1]
        ServerManager.setCurrentServer(us.copy(profile = us.profile.copy(host = "127.0.0.1:${server.port}")))

        ServerManager.start()
        // Up to 200 rounds, each advancing the main looper 100 ms and sleeping 50 ms of real time,
        // because the worker runs on background threads.
        var left = 200
        while (left-- > 0 && ShadowLog.getLogsForTag("WM-WorkerWrapper").none { "SUCCESS" in it.msg }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        // takeRequest returns null after one second with no request, which fails the comparison.
        assertEquals("GET /fbl/ HTTP/1.1", server.takeRequest(1, TimeUnit.SECONDS)?.requestLine)
        // single() fails unless exactly one work item is enqueued under that name.
        val work = WorkManager.getInstance(ServerManager.app).getWorkInfosForUniqueWork("heartbeat").get().single()
        assertTrue(ShadowLog.getLogsForTag("WM-WorkerWrapper").any { it.msg.startsWith("Worker result SUCCESS for Work [ id=${work.id}") })
        // 15 minutes is WorkManager's minimum interval for periodic work.
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.periodicityInfo!!.repeatIntervalMillis)
    }
}
