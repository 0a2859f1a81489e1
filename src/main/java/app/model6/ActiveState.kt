/*
 * Holds a retry state's timeout-warning flag and an optional pending help event.
 */
package app.model6

data class Active(
    val warnTimeout: Boolean = false,
    val showHelp: EventMarker? = null
) : RetryState
