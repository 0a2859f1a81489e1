package app.viewmodel4

/**
 * UI state of the ring LED settings screen; [RingLedLoadedState] is the loaded form.
 */
interface RingLedState
