package addflow

import app.ui.func.ThunkFunction

/**
 * The privacy step's link to the privacy policy: [link] is SwitchSettingsSupplier of a kind from 10 to 13, which opens
 * the privacy policy (as OnboardingTermsAction names it for the terms footer); this hands it on as the step's action.
 */
class TermsLinkAction(private val link: SwitchSettingsSupplier) : ThunkFunction<Unit> {
    override fun invoke() {
        link.invoke()
    }
}
