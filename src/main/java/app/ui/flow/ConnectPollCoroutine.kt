package app.ui.flow

import ads.loader.AdBoardManager.AdBoard
import app.net.ssl.ServerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Poll sub-task — spins until the board has an ad ready, then stops
 * after a failed ping or acts once after a successful one.
 */
class ConnectPollCoroutine(private val board: AdBoard, private val counter: AtomicInteger, private val started: AtomicBoolean) {

    suspend fun run(scope: CoroutineScope) {
        // The loop has no delay. It ends on break, on cancellation, or when the caller's 15 s
        // timeout expires.
        while (scope.isActive) {
            if (!board.lock.get() && !board.list.isEmpty()) {
                if (counter.get() == 1) {
                    // Cancelling the scope stops the loop at the next isActive check.
                    scope.cancel()
                    continue
                }
                if (counter.get() == 2) {
                    // Set before the call so the connect chain does not repeat it.
                    started.set(true)
                    ServerManager.start()
                    break
                }
            }
        }
    }
}
