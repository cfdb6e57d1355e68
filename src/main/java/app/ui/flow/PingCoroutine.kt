package app.ui.flow

import com.free.supermaster.fast.ui.MainActivity

/**
 * Ping through the view model.
 * Used when the loading flag is true or not set.
 */
class PingCoroutine(private val activity: MainActivity) {

    /**
     * A negative first value in the pair is read as failure by the race.
     */
    suspend fun run(): Pair<Long, String> {
        return activity.model.pingAll()
    }
}
