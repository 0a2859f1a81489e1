/*
 * Screen state for a firmware update: its AuthCallback phase and its progress fraction.
 */
package firmwareupdate

data class FirmwareUpdateViewState(val state: AuthCallback, val progress: Float)
