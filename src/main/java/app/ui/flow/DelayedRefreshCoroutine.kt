/*
 * Waits 100 ms, then asks the activity to open its result page.
 */
package app.ui.flow

import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.delay

class DelayedRefreshCoroutine(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        delay(100)
        activity.openResultPage()
    }
}
