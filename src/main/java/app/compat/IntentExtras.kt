package app.compat

import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat

/** Version-safe access to intent extras and system settings intents, through [IntentCompat]. */
object IntentExtras {

    /** The Parcelable extra under [name] as [clazz], or null when absent or of another type. */
    @JvmStatic
    fun <T> getParcelable(intent: Intent, name: String, clazz: Class<T>): T? =
        IntentCompat.getParcelableExtra(intent, name, clazz)

    /** Same as [getParcelable]. */
    @JvmStatic
    fun <T> getParcelableExtra(intent: Intent, name: String, clazz: Class<T>): T? =
        IntentCompat.getParcelableExtra(intent, name, clazz)

    /** Intent that opens the system screen for the unused-app restrictions of [packageName]. */
    @JvmStatic
    fun createManageUnusedAppRestrictionsIntent(context: Context, packageName: String): Intent =
        IntentCompat.createManageUnusedAppRestrictionsIntent(context, packageName)
}
