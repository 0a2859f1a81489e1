package app.obvoria

/** What the feature screen shows: its first state, or a tutorial being started for a tracker. */
sealed interface ObvoRiaState

/** The state before anything was chosen. */
data object Initial : ObvoRiaState
