// Copies of library internals that no code of the program calls, moved out of FocusStateHolder.kt; left out of the build.
package app.focus

import geometry.FocusRequesterState
import kotlin.jvm.internal.Lambda
import viewinterop.ViewFocusLambda

class FocusStateHolder : FocusSettings {
    var focused: Boolean = false
    var upstream: FocusRequesterHolder? = null
    var left: FocusRequesterHolder? = null
    var right: FocusRequesterHolder? = null
    var up: FocusRequesterHolder? = null
    var down: FocusRequesterHolder? = null
    var next: FocusRequesterHolder? = null
    var previous: FocusRequesterHolder? = null
    var downstream: FocusRequesterHolder? = null
    var enterCallback: Lambda<*>? = null
    var exitCallback: Lambda<*>? = null
    var instance: FocusRequesterState? = null

    override fun setCallback(callback: FocusRequesterState) {
        instance = callback
    }

    /**
     * isFocused reports whatever setEnabled last stored, since both share the focused field.
     */
    override fun isFocused(): Boolean = focused

    /**
     * The enter and exit callbacks are only stored here; nothing in this class invokes them.
     */
    override fun setFocusedState(value: ViewFocusLambda) {
        enterCallback = value
    }

    override fun setExitState(value: ViewFocusLambda) {
        exitCallback = value
    }

    override fun setEnabled(value: Boolean) {
        focused = value
    }
}
