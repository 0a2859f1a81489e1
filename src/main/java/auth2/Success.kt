/*
 * Holds an access token as a ScreenHelpers subclass, compared by value.
 */
package auth2

import app.ui.screens.ScreenHelpers

data class Success(val accessToken: String) : ScreenHelpers()
