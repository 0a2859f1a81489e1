/*
 * Reads one JSON change entry and turns it into either a DeletedRecord or an UpdateOrNew. The
 * entry's id is required either way. The deleted flag decides whether the object serializer given
 * at construction is run on the same JSON object.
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
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * Decodes one change entry into a deleted record or an updated/new object
 */
class NetChangeDeserializer(
    val netObjectSerializer: KSerializer<*>,
) : DeserializationStrategy<Any> {
    /**
     * The serial name embeds the wrapped serializer's descriptor, so change deserializers built
     * around different object serializers get distinct names.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("NetChangeDeserializer<${netObjectSerializer.descriptor}>")

    /**
     * Requires a JsonDecoder, because the whole entry is read as a JsonElement first so its keys
     * can be inspected before choosing a result.
     */
    override fun deserialize(decoder: Decoder): Any {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This deserializer can only be used with JsonDecoder, but was used with: ${decoder::class.simpleName}")
        val obj = jsonDecoder.decodeJsonElement().jsonObject
        // A missing id throws MissingFieldException. An id that is not a number fails in the long
        // conversion on the next line.
        val idElement = obj["id"] ?: throw MissingFieldException(listOf("id"), "NetChange<${netObjectSerializer.descriptor.serialName}>")
        val id = idElement.jsonPrimitive.long
        val deletedElement = obj["deleted"]
        // Only a deleted value of exactly 1 produces a DeletedRecord. An absent key gives null and
        // falls through to decoding, while a non-numeric value throws in the int conversion.
        if (deletedElement?.jsonPrimitive?.int == 1) return DeletedRecord(id)
        // The full object, with the id and deleted keys still included, is decoded by the wrapped
        // serializer under the same Json instance's settings. The result, which may be null, is
        // paired with the id.
        return jsonDecoder.json.decodeFromJsonElement(
            deserializer = netObjectSerializer as DeserializationStrategy<Any?>,
            element = obj,
        ).let { UpdateOrNew(id, it) }
    }
}
