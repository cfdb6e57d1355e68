/*
 * Pauses 500 ms, then displays Connecting on the activity only when the model reports Stopped or
 * Idle.
 */
package app.ui.flow

import app.core.ConnectState
import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.delay

class DelayedReconnectCoroutine(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        delay(500)
        // Any other state leaves the display untouched.
        if (activity.model.connectState.value == ConnectState.Stopped || activity.model.connectState.value == ConnectState.Idle) {
            activity.showConnectionState(ConnectState.Connecting)
        }
    }
}
