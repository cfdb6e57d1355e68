package app.ui.flow

import ads.loader.AdBoardManager.AdBoard
import ads.loader.AdsManager
import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Loads the ConnectI ad, or, while the board is still loading one,
 * polls on the IO dispatcher until it is ready.
 */
class ConnectLoadCoroutine(private val board: AdBoard, private val activity: MainActivity, private val counter: AtomicInteger, private val started: AtomicBoolean) {

    suspend fun run(): Any? {
        // A fresh load starts only when none is in flight. Otherwise the existing load is polled.
        if (!board.lock.get()) {
            return AdsManager.loadAd(AdBoard.ConnectI, activity)
        }
        // The busy poll runs on the IO dispatcher and keeps the caller's thread free.
        withContext(Dispatchers.IO) {
            ConnectPollCoroutine(board, counter, started).run(this)
        }
        return Unit
    }
}
