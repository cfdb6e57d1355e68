/*
 * Sequences the connect step against the ping race, reading the shared counter (0 pending, 1
 * failed, 2 succeeded) and starting ServerManager only after a successful ping. When ConnectI
 * already holds an ad it just waits for the ping; otherwise it first loads or polls for the ad
 * within 15 s. Either path ends by storing a result page ad load job in timeoutJob.
 */
package app.ui.flow

import ads.loader.AdBoardManager.AdBoard
import android.util.Log
import app.util.LogUtil
import app.util.FeatureFlags
import app.net.ssl.ServerManager
import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Connection chain.
 * If a ConnectI ad is already loaded, waits for the ping and acts on its outcome.
 * Otherwise loads the ad within 15 s first, then waits for the ping.
 * Finally launches the result page ad load.
 */
class ConnectCoroutine(
    private val activity: MainActivity,
    private val counter: AtomicInteger,
    private val pingJob: Ref.ObjectRef<Job>,
    private val timeoutJob: Ref.ObjectRef<Job>,
) {

    suspend fun run(scope: CoroutineScope) {
        val board = AdBoard.ConnectI

        if (board.list.firstOrNull() != null) {
            if (counter.get() == 0) {
                // Waits for the ping job while its outcome is still pending.
                pingJob.element.join()
            }
            if (counter.get() == 1) {
                timeoutJob.element?.cancel()
            }
            if (counter.get() == 2) {
                timeoutJob.element?.cancel()
                ServerManager.start()
            }
        } else {
            val started = AtomicBoolean(false)

            val result = withTimeoutOrNull(15000L) {
                ConnectLoadCoroutine(board, activity, counter, started).run()
            }
            if (result == null) {
                if (FeatureFlags.enabled) {
                    Log.d("MainActivity", "connect InterstitialAd load time out")
                }
            }

            if (counter.get() == 0) {
                pingJob.element.join()
            }
            // A true started means the poll already called ServerManager.start, so this avoids a
            // second start.
            if (!started.get() && counter.get() == 2) {
                ServerManager.start()
            }
            timeoutJob.element?.cancel()
        }

        // Reuses timeoutJob, so a later cancel through it stops this ad load.
        timeoutJob.element = scope.launch { ResultPageCoroutine().run() }
    }
}
