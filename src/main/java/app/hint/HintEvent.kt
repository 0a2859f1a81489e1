package app.hint

/** An action on a hint, passed to [HintController.onAction]. */
interface HintEvent
