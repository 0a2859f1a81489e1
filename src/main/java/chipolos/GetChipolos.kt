package chipolos

import javax.inject.Inject

/**
 * Gets the user's dalnoras for the onboarding screens. OnboardingActivity hands it to the
 * onboarding content; no caller reads a member of it yet.
 */
class GetChipolos @Inject constructor()
