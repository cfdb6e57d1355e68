package ads.loader

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.free.supermaster.fast.App

object DeviceInfo {
    val osRelease = Build.VERSION.RELEASE
    val model = Build.MODEL
    /**
     * Lazy, so App.app is only read on first use; each value is then cached for the rest of
     * the process.
     */
    val packageManager = lazy { App.app.packageManager }

    // JVM names apart from getVersionName()/getCountryCode() below, which a delegated private
    // property's getter would otherwise clash with.
    @get:JvmName("versionNameValue")
    private val versionName by lazy { packageManager.value.getPackageInfo(App.app.packageName, 0).versionName }

    // Falls back to "zz" when the network reports no country
    @get:JvmName("countryCodeValue")
    private val countryCode by lazy {
        val countryCode = (App.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                .networkCountryIso
        if (countryCode == "") "zz" else countryCode
    }

    fun getCountryCode(): String {
        return countryCode
    }

    fun getVersionName(): String {
        return versionName
    }
}
