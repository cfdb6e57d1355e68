/*
 * Holds one global, mutable on/off switch that starts enabled.
 */
package app.util

object FeatureFlags {
    var enabled: Boolean = true
}
