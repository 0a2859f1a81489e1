package app.dalnora.detail2

/**
 * The submenu or follow-up screen that the detail screen has open for a dalnora (settings,
 * ringtone, firmware update, support, ...); null in the view state when none is open.
 */
sealed interface AlertState
