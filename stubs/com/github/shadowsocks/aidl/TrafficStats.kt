// Stand-in for the shadowsocks core's TrafficStats (not on Maven Central): one traffic report, in
// bytes per second each way.
package com.github.shadowsocks.aidl

data class TrafficStats(val txRate: Long = 0L, val rxRate: Long = 0L)
