/*
 * Handles the answer from a screen launched by MainActivity. It first shows any cached
 * back-to-home interstitial, then, on RESULT_OK, makes the returned server current and updates the
 * connection and loading values in activity.model. The ad coroutine runs in the activity's
 * lifecycleScope, so it is cancelled with the activity. The chosen server decides whether a
 * running tunnel is stopped and which value loading takes.
 */
package app.ui.flow

import ads.loader.AdBoardManager
import ads.loader.AdsManager
import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import app.core.ConnectState
import app.net.ssl.ServerManager
import com.free.supermaster.fast.bean.LocalServer
import com.google.android.gms.ads.InterstitialAd
import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.launch

class ServerResultCallback(
    private val activity: MainActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val model = activity.model
        val entity = AdBoardManager.getCachedAd<InterstitialAd>(AdBoardManager.AdBoard.BackToHomeI.list)
        // A cached back-to-home ad is shown whatever the result code, after clearing backToHomeAdDismissed.
        if (entity != null) {
            model.backToHomeAdDismissed.value = false
            activity.lifecycleScope.launch {
                BackToHomeAdCoroutine(entity, activity)()
            }
        }
        if (result.resultCode == RESULT_OK) {
            // The non-null cast throws if the data or its "server" extra is missing, so a
            // RESULT_OK answer must carry a LocalServer.
            val server = result.data?.getSerializableExtra("server") as LocalServer
            ServerManager.setCurrentServer(server)
            val isDefault =
                server == ServerManager.defaultServer
            // The default server stops any state but Stopped or Idle; others stop only when
            // Connected.
            if (isDefault) {
                if (model.connectState.value != ConnectState.Stopped && model.connectState.value != ConnectState.Idle) {
                    ServerManager.stop()
                }
                model.loading.value = true
            } else {
                if (model.connectState.value == ConnectState.Connected) {
                    ServerManager.stop()
                }
                model.loading.value = false
            }
            // The status icon follows the chosen server whether or not a stop was issued above.
            activity.binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, server.icon))
        } else {
            // A result other than RESULT_OK turns autoPing off.
            model.autoPing.value = false
        }
    }
}
