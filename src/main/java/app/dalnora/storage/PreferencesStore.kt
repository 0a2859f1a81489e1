/*
 * Wraps one private SharedPreferences file in typed put, get and remove calls. Every write goes
 * through the androidx edit extension, which applies the change asynchronously by default. Getters
 * return null for an absent key rather than a default value.
 */
package app.dalnora.storage

import android.content.Context
import androidx.core.content.edit
import java.util.Date

class PreferencesStore(context: Context) {

    val preferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun putInt(key: String, value: Int) = preferences.edit { putInt(key, value) }
    /**
     * Returns a map of the stored entries whose keys start with prefix, with untyped values.
     */
    fun getEntriesWithPrefix(prefix: String) = preferences.all.filter { it.key.startsWith(prefix) }

    fun putLong(key: String, value: Long) = preferences.edit { putLong(key, value) }
    /**
     * The -1 default is never returned, because contains is checked first.
     */
    fun getLong(key: String): Long? =
        preferences.takeIf { it.contains(key) }?.getLong(key, -1L)

    fun putString(key: String, value: String) = preferences.edit { putString(key, value) }
    fun putDate(key: String, date: Date) = preferences.edit { putLong(key, date.time) }

    fun remove(key: String) = preferences.edit { remove(key) }

    fun putBoolean(key: String, value: Boolean) = preferences.edit { putBoolean(key, value) }
    fun getBoolean(key: String): Boolean? = preferences.takeIf { it.contains(key) }?.getBoolean(key, false)
    /**
     * A stored time of exactly 0 (the epoch) reads back as null.
     */
    fun getDate(key: String): Date? = preferences.takeIf {
        it.contains(key)
    }?.getLong(key, 0)?.takeIf { it != 0L }?.let { Date(it) }

    private companion object {
        private const val PREFERENCES_NAME = "dalnora_key_value_storage"
    }
}
