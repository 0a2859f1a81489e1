package app.transition

/**
 * What prompted BaseActivity.logMultiWindowEvent: the activity being created, or the system
 * reporting a change of multi-window mode.
 */
enum class MultiWindowModeTrigger {
    ON_CREATE,
    ON_MULTI_WINDOW_MODE_CHANGED,
}
