package app.ui.flow

import androidx.lifecycle.lifecycleScope
import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the flow coroutines that the Java observers and callbacks hand over in MainActivity's
 * lifecycleScope, so they are cancelled when the activity is destroyed.
 */
object FlowLauncher {
    @JvmStatic
    fun launch(activity: MainActivity, block: DelayedConnectCoroutine): Job =
        activity.lifecycleScope.launch { block() }

    @JvmStatic
    fun launch(activity: MainActivity, block: DelayedReconnectCoroutine): Job =
        activity.lifecycleScope.launch { block() }

    @JvmStatic
    fun launch(activity: MainActivity, block: DelayedRefreshCoroutine): Job =
        activity.lifecycleScope.launch { block() }

    @JvmStatic
    fun launch(activity: MainActivity, block: VpnPermissionCoroutine): Job =
        activity.lifecycleScope.launch { block() }

    @JvmStatic
    fun launch(activity: MainActivity, block: InitDataCoroutine): Job =
        activity.lifecycleScope.launch { block.run(this) }
}
