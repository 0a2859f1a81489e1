package app.quirks

import java.io.IOException
import sources.SourceBuffer

data class SourceResponseBody(
    val source: SourceBuffer,
) : AutoCloseable {
    /**
     * Closing the body closes the wrapped source, and any IOException from it passes straight to
     * the caller.
     */
    @Throws(IOException::class)
    override fun close() {
        source.close()
    }
}
