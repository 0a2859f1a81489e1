package response

import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection

/**
 * The body of an HTTP response read from its open connection (the error stream when the server
 * answered with an error); closing it disconnects the connection.
 */
class ResponseBody(private val connection: HttpURLConnection) : FilterInputStream(open(connection)) {
    @Throws(IOException::class)
    override fun close() {
        try {
            super.close()
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        fun open(connection: HttpURLConnection): InputStream? {
            return try {
                connection.inputStream
            } catch (e: IOException) {
                connection.errorStream ?: ByteArrayInputStream(ByteArray(0))
            }
        }
    }
}
