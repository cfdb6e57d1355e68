/*
 * Waits one second, then clears the activity's skipSplash flag.
 */
package app.ui.flow

import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.delay

class VpnPermissionCoroutine(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        delay(1000)
        activity.skipSplash = false
    }
}
