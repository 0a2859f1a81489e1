package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A view model's mutable state: a state flow whose value can be set and watched. updateState with
 * a null expected state sets the value unconditionally; otherwise it sets it only while the
 * current value is still the expected one.
 */
class MutableRingState(initialValue: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initialValue) {

    fun updateState(expectedState: Any?, newState: Any?): Boolean {
        if (expectedState == null) {
            value = newState
            return true
        }
        return compareAndSet(expectedState, newState)
    }
}
