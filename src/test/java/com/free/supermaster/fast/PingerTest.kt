/*
 * Checks the string contract of Pinger's ping race. pingHost must summarize a reachable loopback
 * address and an unresolvable name, and the private parseSummary, reached by reflection, must turn
 * ping output into "<loss>%loss-<max rtt>", with "*" for partial loss. selectFastest must pick a
 * winner from id-to-summary results.
 */
package com.free.supermaster.fast

import android.util.ArrayMap
import app.net.ssl.Pinger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the ping race rests on: the system ping's summary, and the fastest server. */
@RunWith(RobolectricTestRunner::class)
class PingerTest {
    /**
     * parseSummary is private, so it is called by reflection with the Pinger object as receiver.
     */
    private fun parse(summary: String) = Pinger::class.java.getDeclaredMethod("parseSummary", String::class.java)
        .apply { isAccessible = true }.invoke(Pinger, summary)

    @Test
    fun summaries() = runBlocking {
        val reply = Pinger.pingHost("127.0.0.2")
        assertTrue(reply, reply.startsWith("0%loss-") && reply.substringAfter("-").toDouble() >= 0)
        assertEquals("connection error", Pinger.pingHost("no-such-host.invalid"))

        val rtt = "rtt min/avg/max/mdev = 0.1/0.2/0.3/0.0 ms\n"
        // The number kept is the third rtt figure, the max: 0.3 from 0.1/0.2/0.3.
        assertEquals("0%loss-0.3", parse("1 packets transmitted, 1 received, 0% packet loss, time 0ms\n$rtt"))
        assertEquals("*%loss-0.3", parse("4 packets transmitted, 3 received, 25% packet loss, time 3ms\n$rtt"))
        // Without an rtt line nothing follows the dash.
        assertEquals("100%loss-", parse("1 packets transmitted, 0 received, 100% packet loss, time 0ms\n"))
        assertEquals("unknown host", parse("ping: unknown host nowhere\n"))
        assertEquals("unknown error", parse(""))
    }

    @Test
    fun fastest() {
        fun pick(vararg r: Pair<Long, String>) = Pinger.selectFastest(ArrayMap<Long, String>().apply { r.forEach { put(it.first, it.second) } })
        // A reply with no loss beats partial loss whatever the time: id 2 at 0.3 wins over id 3 at
        // 0.1, and only the number is returned.
        assertEquals(2L to "0.3", pick(1L to "0%loss-0.9", 2L to "0%loss-0.3", 3L to "*%loss-0.1", 4L to "100%loss-"))
        assertEquals(3L to "0.1", pick(3L to "*%loss-0.1", 5L to "*%loss-0.7", 4L to "100%loss-", 6L to "connection fail"))
        // all lost: no longer a NumberFormatException from "100%loss-" read as "0%loss-"
        assertEquals(-10L to "Network Unavailable", pick(4L to "100%loss-", 6L to "connection error"))
        // No loss-coded reply at all gives -100; -10 came back above when only full loss or
        // connection errors were present.
        assertEquals(-100L to "Network Error", pick(6L to "connection fail", 7L to "unknown host"))
        assertEquals(-100L to "Network Error", pick())
    }
}
