/*
 * Pings one server and passes a one-entry map to Pinger.selectFastest, so this server is the only
 * candidate it can weigh. The negative-id check, debug logging and profile lookup work the same
 * way as in PingAllCoroutine.
 */
package app.viewmodel

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.util.ArrayMap
import android.util.Log
import app.net.ssl.Pinger
import app.util.FeatureFlags
import com.free.supermaster.fast.bean.LocalServer
import com.github.shadowsocks.database.PrivateDatabase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.IOException
import android.database.SQLException
import kotlin.coroutines.resume

class PingServerResultCoroutine
constructor(
    private val results: CancellableContinuation<Pair<Long, String>>,
    private val server: LocalServer
) {
    suspend fun run(scope: CoroutineScope) {
        // Awaited right after it starts, so the async adds no concurrency beyond running in the
        // caller's scope.
        val ping = scope.async { Pinger.pingHost(server.profile.host!!) }
        val latencyMap = ArrayMap<Long, String>()
        latencyMap[server.profile.id] = ping.await()

        val fastestServer = Pinger.selectFastest(latencyMap)

        val logMsg = if (fastestServer.first < 0) {
            "noFastHost or othersError: ${fastestServer.second}"
        } else {
            // A cannot-open error leaves run as an IOException before resuming. Other SQL errors
            // are logged and leave the logged name null.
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

        // resume the waiting caller with the ping result
        results.resume(fastestServer)
    }
}
