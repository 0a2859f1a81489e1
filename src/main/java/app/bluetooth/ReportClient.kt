package app.bluetooth

/**
 * Sends one report request (stored sightings, events or an attribute read) to the server; the
 * callback receives the outcome. ReportTask builds both and then waits on its batch.
 */
interface ReportClient {
    fun sendRequest(request: Any?, callback: Any?)
}
