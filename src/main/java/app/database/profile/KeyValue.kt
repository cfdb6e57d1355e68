package app.database.profile

/**
 * One setting for SettingsStore.store: a key and its value, set by put.
 */
class KeyValue(val key: String) {
    var value: Long? = null

    fun put(value: Long): KeyValue {
        this.value = value
        return this
    }
}
