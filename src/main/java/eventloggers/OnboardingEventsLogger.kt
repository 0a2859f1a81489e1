package eventloggers

import javax.inject.Inject

/**
 * Logs the analytics events of onboarding. OnboardingActivity hands it to the onboarding content;
 * no caller reads a member of it yet.
 */
class OnboardingEventsLogger @Inject constructor()
