package autostart

/**
 * Whether the system (MIUI) lets the app start itself in the background. The first four follow
 * the reader's result order; UNKNOWN means the state could not be read.
 */
enum class AutostartState {
    ENABLED,
    DISABLED,
    NO_INFO,
    UNEXPECTED_RESULT,
    UNKNOWN,
}
