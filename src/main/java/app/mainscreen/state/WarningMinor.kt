package app.mainscreen.state

/**
 * Outcome of the age check for a birth date less than 19 whole years ago; the age screen then
 * runs its continue action.
 */
data object WarningMinor
