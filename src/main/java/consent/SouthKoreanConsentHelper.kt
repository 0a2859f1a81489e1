package consent

import javax.inject.Inject

/**
 * Decides whether the South Korean consent must be asked during onboarding. OnboardingActivity
 * hands it to the onboarding content; no caller reads a member of it yet.
 */
class SouthKoreanConsentHelper @Inject constructor()
