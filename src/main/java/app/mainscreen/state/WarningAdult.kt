package app.mainscreen.state

/**
 * Outcome of the age check for a birth date 19 or more whole years ago; the age screen then runs
 * its under-age action.
 */
data object WarningAdult
