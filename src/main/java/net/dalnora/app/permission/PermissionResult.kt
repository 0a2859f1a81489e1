package net.dalnora.app.permission

/**
 * What a runtime permission request ended in, as handed to the screens' result callbacks.
 * [PERMANENTLY_DENIED] means the system no longer shows the request dialog, so the screens send
 * the user to the app's settings instead.
 */
enum class PermissionResult {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED;

    /** True only for [GRANTED]; the screens close or disable what needs the permission otherwise. */
    val isGranted: Boolean get() = this == GRANTED
}
