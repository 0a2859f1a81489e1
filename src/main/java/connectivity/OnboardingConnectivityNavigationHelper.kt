package connectivity

import javax.inject.Inject

/**
 * Leads onboarding through the connectivity steps (Bluetooth, location, permissions).
 * OnboardingActivity hands it to the onboarding content; no caller reads a member of it yet.
 */
class OnboardingConnectivityNavigationHelper @Inject constructor()
