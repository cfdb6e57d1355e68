package app.ui.flow

import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Race ping and connect.
 * Two coroutines run in parallel and coordinate through a shared counter:
 * 0 while pinging, 1 after a failed ping, 2 after a successful one.
 */
class InitDataCoroutine(private val activity: MainActivity) {

    suspend fun run(scope: CoroutineScope) {
        val counter = AtomicInteger(0)
        val pingJob = Ref.ObjectRef<Job>()
        val connectJob = Ref.ObjectRef<Job>()
        // Stays empty until the connect chain fills it, so earlier cancel calls through ?. do
        // nothing.
        val timeoutJob = Ref.ObjectRef<Job>()

        // The ping job is assigned before the connect coroutine is launched, so the connect chain
        // can always join it.
        pingJob.element = scope.launch { PingRaceCoroutine(activity, counter, connectJob, timeoutJob).run() }
        connectJob.element = scope.launch { ConnectCoroutine(activity, counter, pingJob, timeoutJob).run(this) }
    }
}
