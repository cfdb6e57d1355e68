/*
 * Sets up process-wide state when the app starts, then tracks activities and relays ad events. The
 * ad configuration is chosen from the manifest's app_mode metadata, and the daily per-placement ad
 * counters are reset once 24 hours have passed. ServerManager is then wired to this application,
 * storage is migrated, and ServerManager.servers is built from bundled resource arrays and the
 * stored profiles. The "re" asset must be parsed before that list is built, because every
 * generated profile takes its port, password and method from AdKeyHolder. ActivityTracker keeps a
 * started-activity count and the resumed activity in the companion object, and the ad callbacks
 * turn load and close events into broadcasts.
 */
package com.free.supermaster.fast

import ads.loader.AdBoardManager
import ads.loader.AdKeyHolder
import ads.loader.AdsManager
import ads.loader.DeviceInfo
import app.core.SettingsStore
import app.core.ConfigureActivityIntent
import app.core.CustomRules
import app.net.ssl.ServerManager
import app.database.profile.KeyValue
import app.database.profile.ProfileManager
import app.util.FeatureFlags
import app.util.LogUtil
import app.util.PreferenceStore
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import androidx.collection.ArrayMap
import com.free.supermaster.fast.bean.AdEntity
import com.free.supermaster.fast.bean.LocalServer
import com.free.supermaster.fast.ui.MainActivity
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.utils.DirectBoot
import com.google.android.gms.ads.AdActivity
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import android.database.SQLException

/**
 * Work configuration is delegated to the ServerManager object, and implementing
 * AdsManager.AdsListener lets ad load, close and failure events arrive here.
 */
class App : Application(), androidx.work.Configuration.Provider by ServerManager, AdsManager.AdsListener {

    override fun onCreate() {
        // 初始化数据
        super.onCreate()
        // Set before anything else, because the next line reads the package name through it.
        app = this
        val appInfo: ApplicationInfo = DeviceInfo.packageManager.value.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        val appMode = appInfo.metaData["app_mode"]
        // Only the exact value "release" turns feature flags off and loads "ad2"; any other or
        // missing value loads "ad".
        if (appMode == "release") {
            FeatureFlags.enabled = false
            AdsManager.loadConfig("ad2")
        } else {
            AdsManager.loadConfig("ad")
        }
        val info = "mode: ${appMode}  " +
                "appID: ${appInfo.metaData["com.google.android.gms.ads.APPLICATION_ID"]}"
        LogUtil.d("AppInfo", info)
        val sp = PreferenceStore.prefs
        // A missing preference store or key reads as 0, which starts a new 24-hour window instead
        // of resetting counters.
        val currentTime = sp?.getLong("loading", 0L) ?: 0L
        if (currentTime == 0L) {
            PreferenceStore.putLong("loading", System.currentTimeMillis())
        } else {
            // 86400000 ms is 24 hours: a window stored at 1000 with the clock now at 86401000
            // differs by exactly 86400000, so the ten counters go to 0 and the window restarts at
            // the current time.
            if (System.currentTimeMillis() - currentTime >= 86400000L) {
                PreferenceStore.putLong("loading", System.currentTimeMillis())
                PreferenceStore.putInt("LoadingIC", 0)
                PreferenceStore.putInt("LoadingID", 0)
                PreferenceStore.putInt("ConnectIC", 0)
                PreferenceStore.putInt("ConnectID", 0)
                PreferenceStore.putInt("HomePageNC", 0)
                PreferenceStore.putInt("HomePageND", 0)
                PreferenceStore.putInt("ResultPageNC", 0)
                PreferenceStore.putInt("ResultPageND", 0)
                PreferenceStore.putInt("BackToHomeIC", 0)
                PreferenceStore.putInt("BackToHomeID", 0)

            }
        }
        // These assignments precede refresh() and database access further down.
        val manager = ServerManager
        manager.app = this
        manager.configureIntent = ConfigureActivityIntent(MainActivity::class)
        if (Build.VERSION.SDK_INT >= 24) {
            // migrate the old database and the user rules file
            manager.deviceStorage.moveDatabaseFrom(this, "config.db")
            // A readable rules file from this context is copied into the file CustomRules.getFile
            // returns without a context and then deleted, so the copy happens once per source
            // file.
            val rulesFiles = CustomRules.getFile("custom-rules-user", this)
            if (rulesFiles.canRead()) {
                CustomRules.getFile("custom-rules-user").writeText(rulesFiles.readText())
                rulesFiles.delete()
            }
        }

        System.setProperty("kotlinx.coroutines.debug", "on")

        if (Build.VERSION.SDK_INT >= 24) {
            // Traffic stats are flushed only when the direct-boot setting is on and the user is
            // already unlocked.
            if (SettingsStore.directBootAware && manager.userManager.isUserUnlocked) DirectBoot.flushTrafficStats()
        }

        // refresh the copies of the bundled acl assets after a package update
        SettingsStore.store.apply {
            // A missing timestamp reads as -1, which never equals a real lastUpdateTime, so the
            // first launch always copies every file under acl into noBackupFilesDir.
            if ((getLong("assetUpdateTime") ?: -1L) != manager.packageInfo.value.lastUpdateTime) {
                try {
                    for (name in assets.list("acl")!!) assets.open("acl/$name").use { input ->
                        File(manager.deviceStorage.noBackupFilesDir, name).outputStream().use { input.copyTo(it) }
                    }
                } catch (e: IOException) {
                    // The timestamp below is still recorded after a failed copy, so the copy is
                    // not retried until the next package update.
                    Log.w("core-Core", e)
                }
                val lastUpdateTime = manager.packageInfo.value.lastUpdateTime
                val pair = KeyValue("assetUpdateTime")
                pair.put(lastUpdateTime)
                dao.put(pair)
                notifyChanged("assetUpdateTime")
            }
        }

        // Runs only after the database move and the asset refresh above.
        manager.refresh()

        // The whole asset is read in one call sized by available(), and the bytes are decoded with
        // the platform default charset.
        val keyAsset = assets.open("re")
        var keyText: String? = null
        try {
            val buffer = ByteArray(keyAsset.available())
            keyAsset.read(buffer)
            keyText = String(buffer)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            keyAsset.close()
        }
        /* 读取到字符串 key [port, password, method] */
        keyText?.run {
            // The text must hold three space-separated fields, with a number first, or this
            // throws.
            val keyInfo = this.split(" ")
            // These values are stored before the server list is built, because each regenerated
            // profile is created with them.
            AdKeyHolder.port = keyInfo[0].toInt()
            AdKeyHolder.password = keyInfo[1]
            AdKeyHolder.method = keyInfo[2]
        }


        val arrayOfIcons = resources.obtainTypedArray(R.array.server_ico)
        val arrayOfRoundIcons = resources.obtainTypedArray(R.array.server_ico_round)
        val arrayOfNames = resources.getStringArray(R.array.server_country_ct)
        val keys = resources.getStringArray(R.array.server_country)
        val defaults = ArrayMap<String, Array<Int>>(keys.size).also {
            for (i in keys.indices) it[keys[i]] = arrayOf(arrayOfIcons.getResourceId(i, 0), arrayOfRoundIcons.getResourceId(i, 0))
        }
        // One slot more than the icon count, for the default server added first at index 0.
        ServerManager.servers = ArrayList(arrayOfIcons.length() + 1)
        ServerManager.servers!!.apply {
            // insert the default server
            add(ServerManager.defaultServer)
            // A database that cannot be opened is rethrown as IOException, while other SQL errors
            // give null, which then fails at profiles!! below.
            val profiles: List<Profile>? = try {
                PrivateDatabase.profileDao.getAllProfiles()
            } catch (e: SQLiteCantOpenDatabaseException) {
                throw IOException(e)
            } catch (e: SQLException) {
                Log.w("core-ProfileManager", e)
                null
            }
            // rebuild the profiles when their count differs from the bundled list
            if (profiles!!.size != arrayOfNames.size) {
                // Old profiles and direct-boot data are cleared before fresh profiles are inserted
                // with id 0.
                PrivateDatabase.profileDao.deleteAll()
                DirectBoot.clean()

                val arrayOfHosts = resources.getStringArray(R.array.server_host)
                // The name and host arrays are read as parallel lists by index. The text before
                // the first "-" in a name must be one of the server_country keys, or the defaults
                // lookup throws.
                for (i in arrayOfNames.indices) {
                    val country = arrayOfNames[i].split("-")[0]
                    val icons = defaults[country]!!
                    val profile = Profile(
                        0L,
                        arrayOfNames[i],
                        arrayOfHosts[i],
                        AdKeyHolder.port,
                        AdKeyHolder.password,
                        AdKeyHolder.method
                    )
                    ProfileManager.insert(profile)
                    add(LocalServer(profile, country, icons[0], icons[1]))
                }

            } else {
                // When the counts match, the stored profiles are reused in the order the dao
                // returns them, with icons again taken from the name prefix.
                profiles.forEach { profile ->
                    val key = profile.name!!.split("-")[0]
                    val icons = defaults[key]!!
                    add(LocalServer(profile, key, icons[0], icons[1]))
                }
            }
        }

        // Recycled only after the last getResourceId call, since the typed arrays are read inside
        // the loop above.
        arrayOfIcons.recycle()
        arrayOfRoundIcons.recycle()
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    companion object {
        var isEnabled = true

        /**
         * Raised on start and lowered on stop, so it counts activities started but not yet
         * stopped; 0 means none is visible.
         */
        var startedActivityCount = 0
        /**
         * Held weakly so the activity is not kept alive here; it is null between a pause and the
         * next resume.
         */
        var currentActivity: WeakReference<Activity>? = null
        var adActivityClosed = false
        lateinit var app: Application
    }

    class ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            startedActivityCount++
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            currentActivity = null
            // Pausing an ad activity that is not already finishing finishes it and sets the flag
            // to true; any other pause sets it back to false.
            adActivityClosed = if (activity is AdActivity && !activity.isFinishing) {
                activity.finish()
                true
            } else {
                false
            }
        }

        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            startedActivityCount--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    /**
     * Each loaded placement is turned into its own broadcast action. LoadingI does nothing, and
     * BackToHomeI only logs.
     */
    override fun onAdLoaded(board: AdBoardManager.AdBoard) {
        when (board) {
            AdBoardManager.AdBoard.ConnectI -> {
                LogUtil.d("Application", "预加载成功：connect插屏广告位")
                sendBroadcast(Intent("onLoadedConnect"))
            }

            AdBoardManager.AdBoard.HomePageN -> {
                LogUtil.d("Application", "加载成功：首页原生广告位")
                sendBroadcast(Intent("onLoadedHome"))
            }

            AdBoardManager.AdBoard.ResultPageN -> {
                LogUtil.d("Application", "加载成功：结果页原生广告位")
                sendBroadcast(Intent("onLoadedResult"))
            }

            AdBoardManager.AdBoard.LoadingI -> {

            }

            AdBoardManager.AdBoard.BackToHomeI -> {
                LogUtil.d("Application", "加载成功：返回首页插屏广告位")
            }

        }
    }

    override fun onAdClosed(adEntity: AdEntity<InterstitialAd>) {
        // The closed entry is dropped from its placement's list before the broadcast, so listeners
        // see the list without it.
        adEntity.board.list.remove(adEntity)
        when (adEntity.board) {
            AdBoardManager.AdBoard.BackToHomeI -> {
                sendBroadcast(Intent("onBackToHome"))
            }

            AdBoardManager.AdBoard.ConnectI -> {
                sendBroadcast(Intent("onPreload"))
            }

            else -> {

            }
        }

    }

    override fun onAdFailedToLoad(error: LoadAdError) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The server manager is refreshed on every configuration change, in addition to the
        // refresh at startup.
        ServerManager.refresh()
    }
}
