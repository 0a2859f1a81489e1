package app.domain

/**
 * Backend server the app talks to; the order matches the labels of the server picker.
 */
enum class MessageEvent {
    Production,
    Staging,
    Sandbox,
}
