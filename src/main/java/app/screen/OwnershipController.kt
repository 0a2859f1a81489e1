package app.screen

import androidx.lifecycle.j0

/**
 * The dalnora ownership controls a view model forwards to its OwnershipControllerImpl: dismissal, hiding, reset,
 * the sharing flag and the pending/progress states.
 */
interface OwnershipController {
    fun dismiss()

    fun setSharingEnabled(enabled: Boolean)

    val progressState: j0<*>

    fun reset()

    val pendingState: j0<*>

    fun hide()
}
