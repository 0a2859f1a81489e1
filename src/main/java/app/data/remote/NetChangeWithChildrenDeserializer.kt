/*
 * Decodes one JSON change record for a remote object into a DeletedEntity, an UpdateOrNewAlt or a
 * ChildUpdate. It reads the element tree once, requires an id, and returns early when the record
 * is flagged as deleted. Otherwise, the kinds of top-level values pick which of the two injected
 * serializers decodes that same element, using the decoder's own Json instance.
 */
package app.data.remote

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

class NetChangeWithChildrenDeserializer(
    val netObjectSerializer: KSerializer<*>,
    val netObjectChildrenOnlySerializer: KSerializer<*>
) : DeserializationStrategy<Any> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("NetChangeWithChildrenDeserializer<${netObjectSerializer.descriptor}>")

    override fun deserialize(decoder: Decoder): Any {
        // The raw element tree is needed to look at fields before picking a serializer, and it is
        // only reachable through a JsonDecoder.
        val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException(
            "This deserializer can only be used with JsonDecoder, but was used with: ${decoder::class.simpleName}"
        )

        val jsonElement = jsonDecoder.decodeJsonElement()
        val result = jsonElement.jsonObject

        val idElement = result["id"] ?: throw MissingFieldException(
            listOf("id"),
            "NetChangeWithChildren<${netObjectSerializer.descriptor.serialName}, ${netObjectChildrenOnlySerializer.descriptor.serialName}>"
        )

        val id = idElement.jsonPrimitive.long

        // A missing deleted field, or any number other than 1, falls through. For example,
        // {"id":5,"deleted":1} returns DeletedEntity(5) and nothing else is decoded.
        if (result["deleted"]?.jsonPrimitive?.int == 1) {
            return DeletedEntity(id)
        }

        // A field other than id or deleted that is not a nested object means the object itself changed, not only its children
        val anyRootValue = result.any { (k, v) ->
            k != "id" && k != "deleted" && v !is JsonObject
        }

        val serializerToUse = when {
            anyRootValue -> netObjectSerializer
            else -> netObjectChildrenOnlySerializer
        }

        // For example, {"id":7,"location":{...}} has only an object beside id, so the
        // children-only serializer runs and the result is ChildUpdate(7, data).
        val data = jsonDecoder.json.decodeFromJsonElement(serializerToUse, jsonElement)

        return when {
            anyRootValue -> UpdateOrNewAlt(id, data)
            else -> ChildUpdate(id, data)
        }
    }
}
