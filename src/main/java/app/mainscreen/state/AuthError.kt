package app.mainscreen.state

/**
 * The age check has no outcome (yet): the state the age screen starts in and returns to once an
 * outcome was acted on. The screen stays on its form and navigates nowhere.
 */
data object AuthError
