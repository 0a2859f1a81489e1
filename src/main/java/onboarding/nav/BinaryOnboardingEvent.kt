package onboarding.nav

/**
 * State of the product picker of onboarding (ReadingViewModel.stateFlow): idle until the user
 * selects a product.
 */
sealed interface BinaryOnboardingEvent

/** No product selected yet; the picker's initial state. */
data object DalnoraSettingsIdle : BinaryOnboardingEvent
