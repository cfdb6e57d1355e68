package app.core

import app.database.profile.KeyValue
import app.util.PreferenceStore

/**
 * Settings kept as KeyValue pairs in the app's SharedPreferences (PreferenceStore), such as the
 * "assetUpdateTime" of the bundled acl files and the current "profileId".
 */
object SettingsStore {
    /**
     * Whether direct boot support is on (setting "directBootAware"); off unless it was set.
     */
    val directBootAware: Boolean
        get() = PreferenceStore.prefs?.getBoolean("directBootAware", false) == true

    /**
     * The service mode (setting "serviceMode"); "vpn" unless another was set.
     */
    val serviceMode: String
        get() = PreferenceStore.prefs?.getString("serviceMode", null) ?: "vpn"

    val store = Store()

    class Store {
        val dao = Dao()

        /**
         * null when the key was never stored.
         */
        fun getLong(key: String): Long? {
            val prefs = PreferenceStore.prefs ?: return null
            return if (prefs.contains(key)) prefs.getLong(key, 0L) else null
        }

        /**
         * SharedPreferences already tells its own listeners of every write made through dao, so
         * nobody is left to tell here.
         */
        fun notifyChanged(key: String) {}
    }

    class Dao {
        /**
         * Stores the pair's value under its key; a pair with no value removes the key.
         */
        fun put(pair: KeyValue) {
            val editor = PreferenceStore.prefs?.edit() ?: return
            val value = pair.value
            if (value == null) editor.remove(pair.key) else editor.putLong(pair.key, value)
            editor.apply()
        }
    }
}
