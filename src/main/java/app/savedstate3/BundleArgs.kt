package app.savedstate3

import android.os.Build
import android.os.Bundle
import androidx.core.os.BundleCompat
import java.util.ArrayList

object BundleArgs {
    /**
     * Returns the Double value associated with the given key.
     * If no Double value is stored under the key, throws a descriptive exception.
     */
    fun getRequiredDouble(key: String, bundle: Bundle): Double {
        // Double.MIN_VALUE is the smallest positive Double, not the most negative, so a real
        // stored value can equal it. A second read with a different default tells a stored value
        // apart from an absent key.
        val value = bundle.getDouble(key, Double.MIN_VALUE)
        if (value == Double.MIN_VALUE) {
            val checkValue = bundle.getDouble(key, Double.MAX_VALUE)
            // Both defaults came back only when the key is absent or holds another type. A stored
            // Double.MIN_VALUE returns itself here and is kept.
            if (checkValue == Double.MAX_VALUE) {
                SavedStateChecks.throwMissingStateKey(key)
            }
        }
        return value
    }

    /**
     * Returns the Float value associated with the given key.
     * If no Float value is stored under the key, throws a descriptive exception.
     */
    fun getRequiredFloat(key: String, bundle: Bundle): Float {
        val value = bundle.getFloat(key, Float.MIN_VALUE)
        if (value == Float.MIN_VALUE) {
            val checkValue = bundle.getFloat(key, Float.MAX_VALUE)
            if (checkValue == Float.MAX_VALUE) {
                SavedStateChecks.throwMissingStateKey(key)
            }
        }
        return value
    }

    /**
     * Returns the Int value associated with the given key.
     * If no Int value is stored under the key, throws a descriptive exception.
     */
    fun getRequiredInt(key: String, bundle: Bundle): Int {
        // Example: a stored Int.MIN_VALUE makes the first read return Int.MIN_VALUE, but the
        // second read also returns Int.MIN_VALUE, not Int.MAX_VALUE, so no exception is thrown.
        val value = bundle.getInt(key, Int.MIN_VALUE)
        if (value == Int.MIN_VALUE) {
            val checkValue = bundle.getInt(key, Int.MAX_VALUE)
            if (checkValue == Int.MAX_VALUE) {
                SavedStateChecks.throwMissingStateKey(key)
            }
        }
        return value
    }

    /**
     * Returns the Long value associated with the given key.
     * If no Long value is stored under the key, throws a descriptive exception.
     */
    fun getRequiredLong(key: String, bundle: Bundle): Long {
        val value = bundle.getLong(key, Long.MIN_VALUE)
        if (value == Long.MIN_VALUE) {
            val checkValue = bundle.getLong(key, Long.MAX_VALUE)
            if (checkValue == Long.MAX_VALUE) {
                SavedStateChecks.throwMissingStateKey(key)
            }
        }
        return value
    }

    /**
     * Returns the Bundle associated with the given key.
     * If the Bundle is null or cannot be retrieved, throws a descriptive exception.
     */
    fun getRequiredBundle(key: String, bundle: Bundle): Bundle {
        val value = bundle.getBundle(key)
        if (value == null) {
            SavedStateChecks.throwMissingStateKey(key)
        }
        return value
    }

    /**
     * Returns the list of Bundles associated with the given key.
     * If the value is null or cannot be retrieved, throws a descriptive exception.
     */
    fun getRequiredParcelableList(key: String, bundle: Bundle): ArrayList<Bundle> {
        val bundleClass = Bundle::class.java
        val value: ArrayList<Bundle>? = when {
            // From API 34 the typed getter is used. Older versions fall back to the deprecated
            // untyped getter.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                BundleCompat.getParcelableArrayList(bundle, key, bundleClass)
            }
            else -> {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<Bundle>(key)
            }
        }

        if (value == null) {
            SavedStateChecks.throwMissingStateKey(key)
        }

        return value
    }

    /**
     * Returns the String value associated with the given key.
     * If the value is null or cannot be retrieved, throws a descriptive exception.
     */
    fun getRequiredString(key: String, bundle: Bundle): String {
        val value: String? = bundle.getString(key)
        if (value == null) {
            SavedStateChecks.throwMissingStateKey(key)
        }
        return value
    }

    /**
     * Returns the String array associated with the given key.
     * If the value is null or cannot be retrieved, throws a descriptive exception.
     */
    fun getRequiredStringArray(key: String, bundle: Bundle): Array<String> {
        val value = bundle.getStringArray(key)
        if (value == null) {
            SavedStateChecks.throwMissingStateKey(key)
        }
        return value
    }

    /**
     * Checks whether the given key exists in the Bundle and its value is null.
     */
    fun hasNullValue(key: String, bundle: Bundle): Boolean {
        // get() alone returns null for an absent key too. containsKey() keeps this true only for a
        // key that was stored as null.
        return bundle.containsKey(key) && bundle.get(key) == null
    }

    const val ZERO = 0
}
