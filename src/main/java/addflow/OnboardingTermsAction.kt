package addflow

import app.ui.func.ThunkFunction

/**
 * The action of the terms footer's link: the thunk that opens the terms (SwitchSettingsSupplier
 * kinds 10 to 13 open the privacy policy this way).
 */
typealias OnboardingTermsAction = ThunkFunction<*>
