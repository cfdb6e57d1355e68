// Stand-in for the shadowsocks core's VPN service (bg.BaseService and its binder; not on Maven
// Central). No Android Service and no packets: an in-process tunnel state that ServerManager starts
// and stops, reported to the connected ShadowsocksConnections on the main looper.
package com.github.shadowsocks.bg

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.core.ConnectState
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.database.Profile

object BaseService : IShadowsocksService {
    private val handler = Handler(Looper.getMainLooper())
    private val connections = LinkedHashSet<ShadowsocksConnection>()
    private var current = ConnectState.Idle
    private var profile: Profile? = null

    override fun getState(): Int = current.ordinal

    /** Connecting, then Connected, for [profile]; a start while connecting or connected changes nothing. */
    fun start(profile: Profile?) {
        handler.post {
            if (current != ConnectState.Connecting && current != ConnectState.Connected) {
                this.profile = profile
                moveTo(ConnectState.Connecting, ConnectState.Connected)
            }
        }
    }

    /** Stopping, then Stopped; only a connecting or connected tunnel is stopped. */
    fun stop() {
        handler.post {
            if (current == ConnectState.Connecting || current == ConnectState.Connected) {
                moveTo(ConnectState.Stopping, ConnectState.Stopped)
            }
        }
    }

    /** The second step is skipped when another change came in between. */
    private fun moveTo(state: ConnectState, next: ConnectState) {
        changeState(state)
        handler.post { if (current == state) changeState(next) }
    }

    private fun changeState(state: ConnectState) {
        current = state
        for (connection in connections.toList()) {
            connection.callback?.stateChanged(state, profile?.name, null)
            listenForBandwidth(connection)
        }
    }

    internal fun register(connection: ShadowsocksConnection) {
        connections += connection
        listenForBandwidth(connection)
    }

    internal fun unregister(connection: ShadowsocksConnection) {
        connections -= connection
        handler.removeCallbacksAndMessages(connection)
    }

    /** (Re)starts the traffic reports of [connection]: every bandwidthTimeout ms while connected. */
    internal fun listenForBandwidth(connection: ShadowsocksConnection) {
        handler.removeCallbacksAndMessages(connection)
        if (current == ConnectState.Connected && connection in connections && connection.bandwidthTimeout > 0) {
            reportTraffic(connection, android.net.TrafficStats.getTotalTxBytes(), android.net.TrafficStats.getTotalRxBytes())
        }
    }

    private fun reportTraffic(connection: ShadowsocksConnection, tx: Long, rx: Long) {
        val period = connection.bandwidthTimeout
        handler.postAtTime({
            val txNow = android.net.TrafficStats.getTotalTxBytes()
            val rxNow = android.net.TrafficStats.getTotalRxBytes()
            val stats = TrafficStats(rate(tx, txNow, period), rate(rx, rxNow, period))
            connection.callback?.trafficUpdated(profile?.id ?: 0L, stats)
            reportTraffic(connection, txNow, rxNow)
        }, connection, SystemClock.uptimeMillis() + period)
    }

    /** Bytes per second between two system totals; 0 when the system keeps none (-1). */
    private fun rate(before: Long, now: Long, period: Long): Long =
        if (before < 0 || now < before) 0L else (now - before) * 1000 / period
}
