package app.keepalive

/** KeepAliveService was destroyed; the next start attempt starts it again. */
data object StoppedState : DalnoraModel
