package json

import kotlinx.serialization.json.JsonBuilder

/**
 * Used as a Json builder block; applying it again changes nothing further.
 */
object JsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(
        builder: JsonBuilder,
    ) {
        // Responses may carry fields this version does not know; they are skipped.
        builder.ignoreUnknownKeys = true
    }
}
