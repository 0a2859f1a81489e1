package app.flow4

/** Why the firmware information could not be shown. */
enum class ErrorType {
    Network,
    Unknown
}
