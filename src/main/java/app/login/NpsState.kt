package app.login

/** The steps of the NPS survey, in the order they are shown. */
sealed interface NpsState

/** The user picks a score. */
data object NpsRatingState : NpsState

/** The user may write a message about the score. */
data object NpsMessageState : NpsState

/** A high score: the user is asked to rate the app. */
data object NpsRateUsState : NpsState

/** The survey ends with a thank-you. */
data object NpsConclusionState : NpsState
