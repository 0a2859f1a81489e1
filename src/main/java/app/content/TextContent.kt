package app.content

import io.ktor.http.charset

/**
 * The text is encoded once at construction, and contentLength and bytes() always report that same array.
 */
class TextContent(
    val text: String,
    override val contentType: io.ktor.http.ContentType,
) : io.ktor.http.content.OutgoingContent.ByteArrayContent() {
    // Falls back to the default charset when the content type names none
    val c: ByteArray =
        text.toByteArray(contentType.charset() ?: Charsets.UTF_8)

    /**
     * This is the encoded byte count, so multi-byte characters make it larger than text.length.
     */
    override val contentLength: Long? get() = c.size.toLong()

    override fun bytes(): ByteArray = c

    override fun toString(): String {
        return "TextContent[$contentType] ${"\"" + text.take(30) + "\""}"
    }
}
