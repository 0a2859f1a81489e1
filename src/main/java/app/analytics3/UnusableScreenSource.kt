package app.analytics3

/** Where the user opened the unusable-tracker screen from, reported as "source". */
enum class UnusableScreenSource {
    Notification,
    Message,
    Detail,
}
