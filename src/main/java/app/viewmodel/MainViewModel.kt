/*
 * Holds the home screen's observable state as LiveData fields, each created on first access and
 * mostly seeded with a default so an observer gets a value at once. The two ping functions suspend
 * the caller and hand its continuation to PingAllCoroutine or PingServerResultCoroutine, which run
 * on the IO dispatcher in viewModelScope and resume it with the result. updateTraffic turns byte
 * counts into text and unit pairs, and VpnPermissionContract wraps VpnService.prepare in the
 * activity result flow.
 */
package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.SettingsStore
import app.core.ConnectState
import com.free.supermaster.fast.bean.LocalServer
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.free.supermaster.fast.App
import com.free.supermaster.fast.bean.AdEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MainViewModel : ViewModel() {
    /**
     * Has no initial value, so an observer sees nothing until the first set.
     */
    val loading by lazy { MutableLiveData<Boolean>() }

    val pingEnabled by lazy { MutableLiveData<Boolean>().apply { value = true } }

    val autoPing by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val connectState by lazy { MutableLiveData<ConnectState>().apply { value = ConnectState.Idle } }

    val trafficTotal by lazy { MutableLiveData<Long>().apply { value = 0L } }

    /**
     * Speed text and unit start at the same placeholders that updateTraffic restores on negative
     * input.
     */
    val uploadSpeed by lazy { MutableLiveData<String>().apply { value = "--" } }

    val uploadUnit by lazy { MutableLiveData<String>().apply { value = "kb/s" } }

    val downloadSpeed by lazy { MutableLiveData<String>().apply { value = "--" } }

    val downloadUnit by lazy { MutableLiveData<String>().apply { value = "kb/s" } }

    val autoSelect by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val connecting by lazy { MutableLiveData<Boolean>().apply { value = false } }

    /**
     * These three start empty, so registering an observer triggers nothing until a value is set or
     * posted.
     */
    val backToHomeAdDismissed by lazy { MutableLiveData<Boolean>() }
    val connectAdDismissed by lazy { MutableLiveData<Boolean>() }
    val statusText by lazy { MutableLiveData<String>() }

    /**
     * Set by VpnPermissionCallback with the permission result; PermissionObserver starts the ping
     * race on true. No value at first, so registering the observer starts nothing.
     */
    val vpnPermissionGranted by lazy { MutableLiveData<Boolean>() }

    /**
     * Read with unboxing by ReadyLaunchObserver, so it starts at false.
     */
    val readyLaunchServer by lazy { MutableLiveData<Boolean>().apply { value = false } }

    /**
     * Read with unboxing by ChangeServerClickListener; changing servers is enabled from the start.
     */
    val changeBtnEnable by lazy { MutableLiveData<Boolean>().apply { value = true } }

    val disconnectStatus by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val disconnectionAd by lazy { MutableLiveData<Boolean>().apply { value = false } }

    /**
     * Connected time in ms, written on every tick of the home screen's timer.
     */
    val useTime by lazy { MutableLiveData<Long>().apply { value = 0L } }

    /**
     * Pings every server on the IO dispatcher (ping blocks its thread) and returns
     * Pinger.selectFastest's pair of profile id and rtt, or a negative id on failure.
     */
    suspend fun pingAll(): Pair<Long, String> = suspendCancellableCoroutine { results ->
        viewModelScope.launch(Dispatchers.IO) { PingAllCoroutine(results).run(this) }
    }

    /**
     * Pings the given server alone; the result has the same form as pingAll's.
     */
    suspend fun pingServerResult(server: LocalServer): Pair<Long, String> = suspendCancellableCoroutine { results ->
        viewModelScope.launch(Dispatchers.IO) { PingServerResultCoroutine(results, server).run(this) }
    }

    /**
     * Formats byte counts into speed text and unit, and a negative value for either direction
     * resets both directions to the placeholders. It assigns values directly, so LiveData requires
     * the caller to be on the main thread.
     */
    fun updateTraffic(uploadBytes: Long, downloadBytes: Long) {
        if (uploadBytes < 0 || downloadBytes < 0) {
            uploadSpeed.value = "--"
            uploadUnit.value = "kb/s"
            downloadSpeed.value = "--"
            downloadUnit.value = "kb/s"
            return
        }

        // Element 0 of each result becomes the speed text and element 1 becomes the unit.
        val uploadParts = app.util.SpeedFormatter.formatSpeed(uploadBytes)
        val downloadParts = app.util.SpeedFormatter.formatSpeed(downloadBytes)

        uploadSpeed.value = uploadParts[0]
        uploadUnit.value = uploadParts[1]
        downloadSpeed.value = downloadParts[0]
        downloadUnit.value = downloadParts[1]
    }
    /**
     * Lives on the class rather than the instance, so every MainViewModel shares it and it
     * outlives onCleared.
     */
    companion object {
        val currNativeInstance by lazy { MutableLiveData<AdEntity<UnifiedNativeAd>>() }

    }

    /**
     * The launcher calls getSynchronousResult first. When no prompt is needed it answers at once.
     * Otherwise it stores the prepare intent and returns null, so the launcher goes on to call
     * createIntent.
     */
    class VpnPermissionContract : ActivityResultContract<Void?, Boolean>() {

        private var pendingIntent: Intent? = null

        /**
         * Hands over the intent stored by getSynchronousResult and clears it, so each stored
         * intent is used once. If none is stored, the !! throws.
         */
        override fun createIntent(context: Context, input: Void?): Intent {
            return pendingIntent.also {
                pendingIntent = null
            }!!
        }

        override fun getSynchronousResult(
            context: Context,
            input: Void?
        ): SynchronousResult<Boolean>? {
            // Only vpn mode can need the system consent screen. VpnService.prepare returns null
            // when consent is already given, which falls through to the immediate result.
            if (SettingsStore.serviceMode == "vpn") {
                val intent = VpnService.prepare(context)
                if (intent != null) {
                    pendingIntent = intent
                    return null
                }

            }

            return SynchronousResult(false)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(
                    App.app.applicationContext,
                    "failed to start vpnservice $intent",
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
            return false
        }

    }
}
