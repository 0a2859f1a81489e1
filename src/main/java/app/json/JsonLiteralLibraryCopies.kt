// Copies of library internals that no code of the program calls, moved out of JsonLiteral.kt; left out of the build.
package app.json

public class JsonLiteral internal constructor(
    body: String,
    val lenient: Boolean,
) : JsonPrimitive() {
    override val content: String = body.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsonLiteral) return false
        // Two literals with the same content but different lenient flags are unequal, and hashCode
        // mixes in the same flag.
        if (lenient != other.lenient) return false
        return content == other.content
    }

    override fun hashCode(): Int = 31 * lenient.hashCode() + content.hashCode()

    override fun toString(): String = if (lenient) buildString { lo.b0_2.a(this, content) } else content
}
