package app.notification

/** The foreground state AppDirector is built with; it holds it without calling it. */
interface EvroTraState
