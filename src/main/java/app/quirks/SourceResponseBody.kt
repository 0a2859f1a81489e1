/*
 * Wraps a BufferedSource as a response body; closing it closes the source.
 */
package app.quirks

import java.io.IOException
import okio.BufferedSource

data class SourceResponseBody(
    val source: BufferedSource,
) : AutoCloseable {
    @Throws(IOException::class)
    override fun close() {
        source.close()
    }
}
