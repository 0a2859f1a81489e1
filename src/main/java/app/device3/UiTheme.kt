package app.device3

/**
 * The app appearance chosen on a device: follow the system, or always light or dark.
 */
enum class UiTheme {
    SYSTEM,
    LIGHT,
    DARK,
}
