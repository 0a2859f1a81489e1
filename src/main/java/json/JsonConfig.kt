package json

import kotlinx.serialization.json.JsonBuilder

/**
 * Used as a Json builder block; applying it again changes nothing further.
 */
object JsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(
        builder: JsonBuilder,
    ) {
        // Turns on one boolean option of the JSON configuration.
        builder.g = true
    }
}
