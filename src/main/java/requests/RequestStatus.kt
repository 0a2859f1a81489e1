package requests

/**
 * Progress of a network request a screen waits on: InProgress while it runs, then Success or
 * NetworkError. LambdaDispatcher case 23 shows loading only for InProgress and the network_error
 * dialog for NetworkError.
 */
enum class RequestStatus {
    InProgress,
    Success,
    NetworkError,
}
