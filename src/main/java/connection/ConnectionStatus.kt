package connection

/** What a status card shows beside its text: progress, success, or nothing (stopped). */
enum class ConnectionStatus {
    InProgress,
    Success,
    Stopped,
}
