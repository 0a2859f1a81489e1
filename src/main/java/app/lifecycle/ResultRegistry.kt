package app.lifecycle

import android.os.Bundle
import app.activityresult.RegisteredCallback
import app.exec.ComposeHelpers

/**
 * Registry of activity-result launchers, keyed by string. Each key gets a request code; a launch
 * goes through [dispatchLaunch]; results arriving while no callback is registered wait in
 * [pendingResults] (parsed) or [savedResults] (raw, restored after recreation).
 */
abstract class ResultRegistry {
    /** Request code of each registered key. */
    @JvmField
    val keyToCode = LinkedHashMap<String, Int>()

    /** Key of each request code. */
    @JvmField
    val codeToKey = LinkedHashMap<Int, String>()

    /** The callback of each key whose owner is started. */
    @JvmField
    val callbacks: MutableMap<String, RegisteredCallback> = LinkedHashMap()

    /** Keys launched and not yet answered. */
    @JvmField
    val launched = ArrayList<String>()

    /** Parsed results that arrived while their key had no callback. */
    @JvmField
    val pendingResults = LinkedHashMap<String, Any?>()

    /** Raw results (ActivityResult) that arrived while their key had no callback. */
    @JvmField
    val savedResults = Bundle()

    /** Starts the activity for requestCode through contract with input. */
    abstract fun dispatchLaunch(requestCode: Int, contract: ComposeHelpers, input: Any?)

    /** Forgets key: its request code, pending results and callback. */
    fun removeKey(key: String) {
        if (!launched.contains(key)) {
            val code = keyToCode.remove(key)
            if (code != null) {
                codeToKey.remove(code)
            }
        }
        callbacks.remove(key)
        pendingResults.remove(key)
        savedResults.remove(key)
    }
}
