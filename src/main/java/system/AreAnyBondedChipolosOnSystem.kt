package system

import javax.inject.Inject

/**
 * Tells whether the phone already has dalnoras bonded in its Bluetooth settings. OnboardingActivity
 * hands it to the onboarding content; no caller reads a member of it yet.
 */
class AreAnyBondedChipolosOnSystem @Inject constructor()
