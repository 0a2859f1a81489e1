package app.location.flow

/** The outcome of a load; [LoadedUrl] when it gave a URL. */
sealed interface LoadState
