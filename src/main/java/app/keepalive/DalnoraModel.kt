package app.keepalive

/**
 * What the keep-alive starter last did with KeepAliveService: nothing yet ([InitialState]), or a
 * start in the foreground ([StartedInForeground]).
 */
sealed interface DalnoraModel

/** No start was attempted yet, so the next attempt starts the service. */
data object InitialState : DalnoraModel
