package extras

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/**
 * Typed reads of Parcelable intent extras that work the same on every API level.
 */
object IntentExtras {

    /** The extra under [key] when it is there and of type [clazz], else null. */
    @JvmStatic
    fun <T : Parcelable> getParcelable(intent: Intent?, key: String, clazz: Class<T>): T? =
        intent?.let { IntentCompat.getParcelableExtra(it, key, clazz) }

    /** Same as [getParcelable]. */
    @JvmStatic
    fun <T : Parcelable> get(intent: Intent?, key: String, clazz: Class<T>): T? =
        getParcelable(intent, key, clazz)

    @JvmStatic
    fun <T : Parcelable> getParcelableExtra(intent: Intent?, key: String, clazz: Class<T>): T? =
        getParcelable(intent, key, clazz)
}
