package privacy.onboarding

/** The privacy onboarding screen before the user has chosen anything. */
object IdleScreenState
