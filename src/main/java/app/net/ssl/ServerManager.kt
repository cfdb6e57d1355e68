package app.net.ssl

import ads.loader.AdKeyHolder
import app.database.profile.ProfileManager
import com.free.supermaster.fast.App
import com.free.supermaster.fast.R
import com.free.supermaster.fast.bean.LocalServer
import com.github.shadowsocks.database.Profile
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageInfo
import android.os.UserManager
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.core.SettingsStore
import app.core.ConnectState
import app.core.WorkManagerConfigCoroutine
import app.core.WorkManagerInitCoroutine
import app.database.profile.KeyValue
import com.free.supermaster.fast.net.ReportJob
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ServerManager : Configuration.Provider {
    var servers: ArrayList<LocalServer>? = null
    var currentServer: LocalServer? = null
        private set

    /**
     * Built once from App's string and AdKeyHolder values, with an empty third argument that
     * setCurrentServer checks.
     */
    val defaultServer:LocalServer by lazy {
        val appStr = App.app.getString(R.string.server_name_fast)
        val profile = Profile(0L, appStr, "", AdKeyHolder.port, AdKeyHolder.password, AdKeyHolder.method)
        LocalServer(
            profile = profile,
            country = appStr,
            icon = R.drawable.bg_server_small,
            iconRound = R.drawable.bg_server_large,
        )
    }

    fun setCurrentServer(currentServer: LocalServer) {
        ServerManager.currentServer = currentServer
        if(currentServer.profile.host != ""){// 不是 defaultServer
            val profileId = currentServer.profile.id
            var dbProfile = ProfileManager.getProfile(profileId)
            if(dbProfile == null){
                dbProfile = currentServer.profile
                ProfileManager.insert(dbProfile)
            }
            val store = SettingsStore.store
            val pair = KeyValue("profileId")
            // The id of dbProfile is stored, not profileId, so when a new Profile was just added,
            // its value is what ends up in the store.
            pair.put(dbProfile.id)
            store.dao.put(pair)
            store.notifyChanged("profileId")
        }
    }

    /**
     * A new server shown as the default one, with a fresh profile (no id, no host) that the ping
     * race fills with the fastest server's host.
     */
    fun createServer(): LocalServer {
        val profile = Profile(0L, defaultServer.profile.name, "", AdKeyHolder.port, AdKeyHolder.password, AdKeyHolder.method)
        return defaultServer.copy(profile = profile)
    }

    /**
     * Starts the tunnel (the VPN core's stand-in) with the current server's profile; it reports
     * Connecting, then Connected, to the connections on the main looper.
     */
    fun start() {
        heartbeat.connect(app, heartbeatScheduler)
        BaseService.start(currentServer?.profile)
    }

    /**
     * Stops the tunnel: Stopping, then Stopped.
     */
    fun stop() {
        BaseService.stop()
    }

    // The core's own part, set up by App.onCreate

    lateinit var app: Application
    lateinit var configureIntent: (Context) -> PendingIntent

    /**
     * Device-protected storage, readable before the first unlock: the profile database and the
     * rules files live there.
     */
    val deviceStorage: Context
        get() = app.createDeviceProtectedStorageContext()
    val userManager: UserManager
        get() = app.getSystemService(UserManager::class.java)
    val packageInfo: Lazy<PackageInfo> = lazy { app.packageManager.getPackageInfo(app.packageName, 0) }

    /**
     * Nothing to refresh: the tunnel stand-in shows no notification whose channel names follow the
     * locale.
     */
    fun refresh() {}

    /**
     * WorkManager, started on demand, runs its work and its own tasks off the main thread, in the
     * app's main process (named after the package).
     */
    @OptIn(DelicateCoroutinesApi::class)
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setDefaultProcessName(app.packageName)
            .setExecutor { GlobalScope.launch { WorkManagerConfigCoroutine(it).execute() } }
            .setTaskExecutor { GlobalScope.launch { WorkManagerInitCoroutine(it).execute() } }
            .build()

    /**
     * The app's own connection to the tunnel: once connected, the heartbeat reports to the
     * current server every 15 minutes, enqueued once.
     */
    private val heartbeat = ShadowsocksConnection()
    private val heartbeatScheduler = object : ShadowsocksConnection.Callback {
        override fun stateChanged(state: ConnectState, profileName: String?, msg: String?) {
            if (state != ConnectState.Connected) return
            val request = PeriodicWorkRequest.Builder(ReportJob.HeartbeatWorker::class.java, 15, TimeUnit.MINUTES).build()
            WorkManager.getInstance(app).enqueueUniquePeriodicWork("heartbeat", ExistingPeriodicWorkPolicy.KEEP, request)
        }

        override fun onServiceConnected(service: IShadowsocksService) {}
    }
}
