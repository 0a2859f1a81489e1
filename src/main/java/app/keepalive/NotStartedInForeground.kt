package app.keepalive

/** The last attempt to bring KeepAliveService to the foreground failed. */
data object NotStartedInForeground : DalnoraModel
