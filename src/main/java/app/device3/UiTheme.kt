package app.device3

/**
 * The app appearance chosen on a device: follow the system, or always light or dark. [themeId]
 * is the value stored under "device_ui_theme".
 */
enum class UiTheme(val themeId: Int) {
    SYSTEM(0),
    LIGHT(1),
    DARK(2),
}
