// Stand-in for the shadowsocks core's Profile (not on Maven Central): one server's settings, the row
// that app.database.profile.ProfileDao reads and writes in the `Profile` table.
package com.github.shadowsocks.database

import java.io.Serializable

/**
 * name, host and plugin may be null (ProfileDao reads them back unchecked); udpFallback is null
 * when there is no fallback.
 */
data class Profile(
    var id: Long = 0,
    var name: String? = "",
    var host: String? = "",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "aes-256-gcm",
    var route: String = "all",
    var remoteDns: String = "dns.google",
    var proxyApps: Boolean = false,
    var bypass: Boolean = false,
    var udpdns: Boolean = false,
    var ipv6: Boolean = false,
    var metered: Boolean = false,
    var individual: String = "",
    var plugin: String? = null,
    var udpFallback: Long? = null,
    var subscription: Status = Status.UserConfigured,
    var tx: Long = 0,
    var rx: Long = 0,
    var userOrder: Long = 0,
) : Serializable {
    /** Where a profile came from, stored as [persistedValue]. */
    enum class Status(val persistedValue: Int) {
        UserConfigured(0),
        Active(1),
        Obsolete(2);

        companion object {
            /** null for a value no status has. */
            @JvmStatic
            fun fromInt(value: Int): Status? = values().firstOrNull { it.persistedValue == value }
        }
    }

    /** What ProfileDao implements (Room's DAO for this entity). */
    interface Dao {
        fun getProfileById(id: Long): Profile?
        fun getAllProfiles(): List<Profile>
        fun insert(value: Profile): Long
        fun deleteAll(): Int
    }
}
