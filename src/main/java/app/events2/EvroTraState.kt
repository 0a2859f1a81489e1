package app.events2

/**
 * The main settings view model's first state, held until loading gives a [LoadedState]; the
 * fragment leaves its views as they are while it is shown.
 */
object EvroTraState : UiEvent
