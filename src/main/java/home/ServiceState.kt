package home

/** Whether the tracker platform service is running: connected or still starting counts as started. */
enum class ServiceState {
    Started,
    Stopped,
}
