package app.content

/**
 * The text is encoded once at construction, and a() and d() always report that same array.
 */
class TextContent(
    val text: String,
    val contentType: xk.g_2,
) : c_2() {
    // Falls back to the default charset when the content type names none
    val c: ByteArray =
        e70.g_2.G(text, xk.i_2.a(contentType) ?: mn.a_2.a)

    /**
     * This is the encoded byte count, so multi-byte characters make it larger than text.length.
     */
    override fun a(): Long? = c.size.toLong()

    override fun b(): xk.g_2 = contentType

    override fun d(): ByteArray = c

    override fun toString(): String {
        return "TextContent[$contentType] ${"\"" + mn.l.t0(30, text) + "\""}"
    }
}
