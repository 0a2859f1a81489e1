/*
 * Holds a response's code, millisecond times, headers, optional body and delegate.
 */
package app.quirks

data class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: NetworkHeaders,
    val body: SourceResponseBody?,
    val delegate: Any?,
)
