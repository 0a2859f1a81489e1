package app.mainscreen

/** A destination inside the main screen, such as the detail of one item. */
sealed class MainScreenRoute
