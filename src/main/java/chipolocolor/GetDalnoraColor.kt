package chipolocolor

import javax.inject.Inject

/**
 * Looks up the colour of a dalnora for the onboarding screens. OnboardingActivity hands it to the
 * onboarding content; no caller reads a member of it yet.
 */
class GetDalnoraColor @Inject constructor()
