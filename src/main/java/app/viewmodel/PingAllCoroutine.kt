/*
 * Pings every server concurrently, keys each result by profile id and resumes the waiting
 * continuation with Pinger.selectFastest's choice. The profile lookup only feeds a debug log line
 * and does not change the result.
 */
package app.viewmodel

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.util.ArrayMap
import android.util.Log
import app.net.ssl.Pinger
import app.net.ssl.ServerManager
import app.util.FeatureFlags
import com.github.shadowsocks.database.PrivateDatabase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.io.IOException
import android.database.SQLException
import kotlin.coroutines.resume

class PingAllCoroutine(private val results: CancellableContinuation<Pair<Long, String>>) {
    suspend fun run(scope: CoroutineScope) {
        val servers = ServerManager.servers!!
        // Starts one async per server in the given scope. awaitAll keeps list order, so pings[i]
        // belongs to servers[i]; for example, servers with ids 3 and 7 map to {3: pings[0], 7:
        // pings[1]}.
        val pings = servers.map {
            scope.async {
                Pinger.pingHost(it.profile.host!!)
            }
        }.awaitAll()
        // Servers sharing a profile id overwrite each other here.
        val latencyMap = ArrayMap<Long, String>(servers.size)
        servers.forEachIndexed { i, localServer ->
            latencyMap[localServer.profile.id] = pings[i]
        }
        val fastestServer = Pinger.selectFastest(latencyMap)
        val logMsg = if (fastestServer.first < 0) {
            "noFastHost or othersError: ${fastestServer.second}"
        } else {
            // The cannot-open subclass is caught before SQLException, so it leaves run as an
            // IOException. Other SQL errors are only logged and leave the name null.
            val profile = try {
                PrivateDatabase.profileDao.getProfileById(fastestServer.first)
            } catch (e: SQLiteCantOpenDatabaseException) {
                throw IOException(e)
            } catch (e: SQLException) {
                Log.w("core-ProfileManager", e)
                null
            }
            val fastHost = profile?.name
            "fastHost: $fastHost  ${fastestServer.second}"
        }
        if (FeatureFlags.enabled)
            Log.d("MainViewModel-ping", logMsg)
        results.resume(fastestServer)

    }
}
