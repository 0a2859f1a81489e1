package actions

import app.ui.func.ThunkFunction

/**
 * The "add screenshot" tile of the feedback screen's grid (ScreenshotsAdapter): invoked with no
 * arguments when the tile is tapped, it opens the screen's image picker.
 */
fun interface AddImageAction : ThunkFunction<Any?>
