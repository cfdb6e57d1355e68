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
        // Equality depends only on profile.name. country and both icons are ignored.
        return other is LocalServer && profile.name == other.profile.name
    }

    override fun hashCode(): Int {
        return profile.name.hashCode()
    }

    /**
     * Matches on profile.id, not profile.name. Returns false when there is no current server.
     */
    val isSelected: Boolean get() {
        val current = ServerManager.currentServer
        return current != null && current.profile.id == profile.id
    }
}
