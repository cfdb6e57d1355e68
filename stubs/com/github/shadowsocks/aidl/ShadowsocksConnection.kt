// Stand-in for the shadowsocks core's ShadowsocksConnection (not on Maven Central). The real one
// binds the VPN service over AIDL; this one registers its callback with the in-process tunnel
// stand-in (bg.BaseService), which reports state changes and traffic on the main looper.
package com.github.shadowsocks.aidl

import android.content.Context
import app.core.ConnectState
import com.github.shadowsocks.bg.BaseService

/**
 * [listenForDeath] asks to hear of the service's death; the in-process tunnel never dies, so
 * [Callback.onBinderDied] is never called.
 */
class ShadowsocksConnection(private val listenForDeath: Boolean = false) {
    interface Callback {
        fun stateChanged(state: ConnectState, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun trafficPersisted(profileId: Long) {}
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
    }

    internal var callback: Callback? = null
        private set

    /** Milliseconds between traffic reports while connected; 0 stops them. */
    var bandwidthTimeout = 0L
        set(value) {
            field = value
            BaseService.listenForBandwidth(this)
        }

    /** A connection already connected stays with its first callback. */
    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        BaseService.register(this)
        callback.onServiceConnected(BaseService)
    }

    /** Stops the reports; the tunnel itself keeps running, as a service does after an unbind. */
    fun disconnect(context: Context) {
        BaseService.unregister(this)
        callback = null
    }
}
