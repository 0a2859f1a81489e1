package app.remote

/**
 * Loads from the server; [load] suspends, so its resumption frame (ResponseContinuation) calls
 * back into it with null and itself.
 */
interface DeviceRemoteSource {
    suspend fun load(request: Any?): Any?
}
