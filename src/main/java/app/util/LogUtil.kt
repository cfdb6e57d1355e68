package app.util

import android.util.Log

object LogUtil {
    /**
     * Logs at debug level only while FeatureFlags.enabled is on.
     */
    fun d(tag: String, msg: String) {
        if (FeatureFlags.enabled) Log.d(tag, msg)
    }
}
