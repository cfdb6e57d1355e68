package com.free.supermaster.fast.bean

import app.net.ssl.ServerManager
import com.github.shadowsocks.database.Profile
import java.io.Serializable

data class LocalServer(
        var profile: Profile,
        val country: String,
        val icon: Int,
        val iconRound: Int
) : Serializable {
    override fun equals(other: Any?): Boolean {
        // Equality depends only on profile.p. country and both icons are ignored.
        return other is LocalServer && profile.name == other.profile.name
    }

    override fun hashCode(): Int {
        var result = profile.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + icon
        result = 31 * result + iconRound
        return result
    }

    /**
     * Matches on profile.o, not profile.p. Returns false when there is no current server.
     */
    val isSelected: Boolean get() {
        val current = ServerManager.currentServer
        return current != null && current.profile.id == profile.id
    }
}
