package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b.b.a.j.k
import b.d.b.b.a.u.g
import com.free.supermaster.fast.App
import com.free.supermaster.fast.bean.AdEntity

/**
 * Screen state as LiveData; each field is created on first access, and those with an apply block
 * start at that value.
 */
class MainViewModel : ViewModel() {
    val loading by lazy { MutableLiveData<Boolean>() }

    val pingEnabled by lazy { MutableLiveData<Boolean>().apply { value = true } }

    val autoPing by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val connectState by lazy { MutableLiveData<k>().apply { value = k.Idle } }

    val trafficTotal by lazy { MutableLiveData<Long>().apply { value = 0L } }

    val uploadSpeed by lazy { MutableLiveData<String>().apply { value = "--" } }

    val uploadUnit by lazy { MutableLiveData<String>().apply { value = "kb/s" } }

    val downloadSpeed by lazy { MutableLiveData<String>().apply { value = "--" } }

    val downloadUnit by lazy { MutableLiveData<String>().apply { value = "kb/s" } }

    val autoSelect by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val connecting by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val vpnRunning by lazy { MutableLiveData<Boolean>() }
    val reconnecting by lazy { MutableLiveData<Boolean>() }
    val statusText by lazy { MutableLiveData<String>() }

    /**
     * Negative byte counts reset both directions to the "--" placeholder with a kb/s unit.
     */
    fun updateTraffic(uploadBytes: Long, downloadBytes: Long) {
        if (uploadBytes < 0 || downloadBytes < 0) {
            uploadSpeed.value = "--"
            uploadUnit.value = "kb/s"
            downloadSpeed.value = "--"
            downloadUnit.value = "kb/s"
            return
        }

        App.getInstance()
        // formatSpeed returns the number text at index 0 and the unit at index 1.
        val uploadParts = app.util.SpeedFormatter.formatSpeed(uploadBytes)
        val downloadParts = app.util.SpeedFormatter.formatSpeed(downloadBytes)

        uploadSpeed.value = uploadParts[0]
        uploadUnit.value = uploadParts[1]
        downloadSpeed.value = downloadParts[0]
        downloadUnit.value = downloadParts[1]
    }
    /**
     * Kept in the companion, so one ad slot is shared by every MainViewModel instance.
     */
    companion object {
        val currNativeInstance by lazy { MutableLiveData<AdEntity<g>>() }

    }

    class VpnPermissionContract : ActivityResultContract<Void?, Boolean>() {

        private var pendingIntent: Intent? = null

        /**
         * Valid only after getSynchronousResult stored an intent; clearing it stops one intent
         * from being launched twice.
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
            if (b.b.a.m.a.g() == "vpn") {
                val intent = VpnService.prepare(context)
                // VpnService.prepare returns null when consent is already held, which falls
                // through to the synchronous false below.
                if (intent != null) {
                    // Returning null makes the launcher call createIntent and start this consent
                    // intent.
                    pendingIntent = intent
                    return null
                }

            }

            return SynchronousResult(false)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(
                    App.getInstance().applicationContext,
                    "failed to start vpnservice $intent",
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
            return false
        }

    }
}
