/*
 * Builds an immutable PendingIntent that opens the given activity class, bringing an existing
 * instance forward with FLAG_ACTIVITY_REORDER_TO_FRONT instead of stacking another.
 */
package app.core

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

internal class ConfigureActivityIntent(private val configureClass: KClass<*>) : (Context) -> PendingIntent {
    override fun invoke(context: Context): PendingIntent {
        val intent = Intent(context, configureClass.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }
}
