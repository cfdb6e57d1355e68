package app.ui.flow

import app.net.ssl.ServerManager
import app.core.ConnectState
import app.database.profile.ProfileManager
import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Ping race participant.
 * Pings with a 2.5 s timeout and reports the outcome through the counter.
 */
class PingRaceCoroutine(
    private val activity: MainActivity,
    private val counter: AtomicInteger,
    private val connectJob: Ref.ObjectRef<Job>,
    private val timeoutJob: Ref.ObjectRef<Job>,
) {

    suspend fun run() {
        val loading = activity.model.loading.value

        val result: Pair<Long, String>?
        if (loading != true && loading != null) {
            // A ping that runs past 2.5 s yields null and is handled below as a timeout.
            result = withTimeoutOrNull(2500L) {
                PingLocalCoroutine(activity).run()
            }
        } else {
            result = withTimeoutOrNull(2500L) {
                PingCoroutine(activity).run()
            }

            // copy the profile the ping picked into a new server and make it current
            if (result != null && result.first >= 0) {
                // Every server whose profile id matches is copied and made current in turn, so the
                // last match stays current.
                for (server in ServerManager.servers!!) {
                    if (server.profile.id == result.first) {
                        val bestServer = ServerManager.createServer()
                        bestServer.profile.host = server.profile.host
                        ProfileManager.insert(bestServer.profile)
                        ServerManager.setCurrentServer(bestServer)
                    }
                }
            }
        }

        // if ping fails, stop connection flow
        if (result == null) {
            // The counter is set before the connect and timeout jobs are cancelled, so a
            // still-running poll sees the failure.
            counter.set(1)
            connectJob.element?.cancel()
            timeoutJob.element?.cancel()
            activity.showConnectionState(ConnectState.Stopped, "icmp time out")
        } else if (result.first < 0) {
            counter.set(1)
            connectJob.element?.cancel()
            timeoutJob.element?.cancel()
            activity.showConnectionState(ConnectState.Stopped, result.second)
        } else {
            // Set only after any best server has been made current.
            counter.set(2)
        }
    }
}
