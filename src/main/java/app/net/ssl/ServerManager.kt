package app.net.ssl

import ads.loader.AdKeyHolder
import app.database.profile.h_2
import com.free.supermaster.fast.App
import com.free.supermaster.fast.R
import com.free.supermaster.fast.bean.LocalServer
import com.github.shadowsocks.database.Profile

object ServerManager {
    private var servers: List<LocalServer>? = null
    private var currentServer: LocalServer? = null

    /**
     * Built once from App's string and AdKeyHolder values, with an empty third argument that
     * setCurrentServer checks.
     */
    val defaultServer:LocalServer by lazy {
        val appStr = App.app!!.getString(R.string.server_name_fast)
        val profile = Profile(0L, appStr, "", AdKeyHolder.port, AdKeyHolder.password, AdKeyHolder.method)
        LocalServer(
            profile = profile,
            displayName = appStr,
            bgSmallResId = R.drawable.bg_server_small,
            bgLargeResId = R.drawable.bg_server_large,
        )
    }

    fun setCurrentServer(currentServer: LocalServer) {
        ServerManager.currentServer = currentServer
        if(currentServer.profile.q != ""){// 不是 defaultServer
            val profileId = currentServer.profile.o
            var dbProfile = h_2.b(profileId)
            if(dbProfile == null){
                dbProfile = Profile()
                h_2.a(dbProfile)
            }
            val store = b.b.a.m.a.b_5
            val pair = b.b.a.k.c_2("profileId")
            // The id of dbProfile is stored, not profileId, so when a new Profile was just added,
            // its value is what ends up in the store.
            pair.b(dbProfile.o)
            store.a_4.b(pair)
            store.a("profileId")
        }
    }
}
