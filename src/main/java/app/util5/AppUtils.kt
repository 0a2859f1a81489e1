package app.util5

import c40.LogTag
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object AppUtils {

    // isRemoteConfigValueSet and getRemoteConfigBoolean are moved from helpers/AppUtils.kt (left out of the
    // build), reading FirebaseRemoteConfig through its public API.

    @JvmStatic
    fun isRemoteConfigValueSet(config: FirebaseRemoteConfig, key: String): Boolean {
        // Source 2 is an active value, 1 a default value, 0 a static fallback
        val source = config.getValue(key).source
        // Only the static fallback yields false. A default value counts as set even without an
        // active one.
        return source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC
    }

    @JvmStatic
    fun getRemoteConfigBoolean(config: FirebaseRemoteConfig, key: String): Boolean? {
        try {
            // null means the key has no active or default value, or reading it threw. Callers
            // can tell that apart from a stored false.
            if (isRemoteConfigValueSet(config, key)) {
                return config.getBoolean(key)
            }
        } catch (e: Exception) {
            val logTree: LogTag = a40.b_2.a
            if (a40.b_2.a(7)) {
                a40.b_2.d(7, "Unable to read $key value.", e)
            }
        }
        return null
    }
}
