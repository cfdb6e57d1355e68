/*
 * Pings just the current server through the view model; the caller treats a negative first value
 * as failure.
 */
package app.ui.flow

import app.net.ssl.ServerManager
import com.free.supermaster.fast.ui.MainActivity

/**
 * Pings the current server only.
 */
class PingLocalCoroutine(private val activity: MainActivity) {

    suspend fun run(): Pair<Long, String> {
        val server = ServerManager.currentServer!!
        return activity.model.pingServerResult(server)
    }
}
