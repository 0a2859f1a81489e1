/*
 * Reads whether the bonded Dalnora held by preferences is marked internal and publishes that as a
 * Firebase Analytics user property. reportFlag calls the suspending loadEnabledFlag, so it must
 * run inside a coroutine.
 */
package app.analytics2

import app.dalnora.ui3.DalnoraCallbackAdapter
import kotlinx.coroutines.CoroutineScope
import app.holder2.TaggedHolder
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsFlagReporter(
    val dataStore: CoroutineScope,
    val preferences: TaggedHolder,
    val analytics: FirebaseAnalytics,
    val dispatcher: DalnoraCallbackAdapter
) {

    companion object {
        suspend fun reportFlag(analyticsFlagReporter: AnalyticsFlagReporter) {
            val flag = analyticsFlagReporter.loadEnabledFlag()
            // The Boolean is sent as the string "true" or "false" under the user property name
            // "internal".
            analyticsFlagReporter.analytics.setUserProperty("internal", flag.toString())
        }
    }

    /**
     * False when no bonded Dalnora is found or when its isInternal is null.
     */
    suspend fun loadEnabledFlag(): Boolean {
        val flag = preferences.searchBondedDalnora()
            ?.internal
        return flag ?: false
    }
}
