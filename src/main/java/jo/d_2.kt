@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.HashSetSerializer

/**
 * Serializer of a collection whose elements use [element]; [kind] picks the collection: 0 a list
 * (ArrayList), 1 a HashSet, 2 a LinkedHashSet (insertion order kept). All are written as JSON
 * arrays, so the kind only decides what decoding builds.
 */
@Suppress("UNCHECKED_CAST")
class d_2(element: KSerializer<*>, private val kind: Int) : KSerializer<Any?> {

    private val delegate: KSerializer<Any?> = when (kind) {
        0 -> ListSerializer(element as KSerializer<Any?>)
        1 -> HashSetSerializer(element as KSerializer<Any?>)
        2 -> SetSerializer(element as KSerializer<Any?>)
        else -> throw IllegalArgumentException("Unknown collection kind $kind")
    } as KSerializer<Any?>

    override val descriptor: SerialDescriptor get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Any?) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): Any? = delegate.deserialize(decoder)
}
