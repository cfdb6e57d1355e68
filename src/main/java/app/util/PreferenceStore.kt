/*
 * Exposes the app's private SharedPreferences file, opened on first use, with small typed read and
 * write helpers.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import com.free.supermaster.fast.App
import com.free.supermaster.fast.R

/**
 * Lazily opened SharedPreferences of the app.
 */
object PreferenceStore {
    /**
     * The file name comes from a string resource, and App.app must be set before the first access.
     */
    private val prefsLazy: Lazy<SharedPreferences?> = lazy {
        val app = App.app
        app.getSharedPreferences(app.getString(R.string.Local), Context.MODE_PRIVATE)
    }

    val prefs: SharedPreferences?
        get() = prefsLazy.value

    /**
     * Writes are applied asynchronously, and the result is null when prefs is null.
     */
    fun putInt(key: String, value: Int): Unit? {
        return prefs?.edit()?.putInt(key, value)?.apply()
    }

    fun putLong(key: String?, value: Long): Unit? {
        return prefs?.edit()?.putLong(key, value)?.apply()
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return prefs?.getInt(key, defaultValue) ?: 0
    }

    fun setAbnormal(value: Boolean): Unit? {
        return prefs?.edit()?.putBoolean("Abnormal", value)?.apply()
    }
}
