// Stand-in for the shadowsocks core's DirectBoot (not on Maven Central). The real one keeps a copy of
// the running profile in device storage, so the service can start before the first unlock, and
// later flushes that copy's traffic counts into the profile database. The tunnel stand-in keeps no
// such copy, so there is nothing to flush or to clean.
package com.github.shadowsocks.utils

object DirectBoot {
    fun flushTrafficStats() {}

    fun clean() {}
}
