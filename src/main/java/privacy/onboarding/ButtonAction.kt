package privacy.onboarding

import app.ui.func.ThunkFunction

/** A button's click action: the thunk the screen runs when the button is pressed. */
typealias ButtonAction = ThunkFunction<*>
