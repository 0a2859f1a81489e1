package app.di2

/**
 * Where a closable screen stands: shown, or closed by cancelling or by completing. Effects switch
 * on the ordinal: 1 runs the cancel path and 2 the completion path. Hidden is the plain close of
 * the onboarding graph, which has no cancel/complete distinction.
 */
enum class VisibilityState {
    Visible,
    CloseCancelled,
    CloseComplete,
    Hidden,
}
