/*
 * Implements kotlinx serialization for SearchAndRePair by hand; its format has a single required
 * element, dalnoraId, which is written and read with DalnoraIdSerializer. Decoding loops over
 * element indices and records the value together with a seen bit. It then passes both to
 * SearchAndRePair's secondary constructor, which throws MissingFieldException when the bit is
 * unset. Both directions build on the one descriptor below, so its element index and name must
 * stay in step with serialize and deserialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model.repair

import kotlinx.serialization.descriptors.SerialDescriptor
import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.domain.dalnora.DalnoraId

@OptIn(InternalSerializationApi::class)
object SearchAndRePairSerializer : GeneratedSerializer<SearchAndRePair> {
    /**
     * Only dalnoraId is written, at index 0, using the same serializer that decoding reads it
     * with.
     */
    override fun serialize(encoder: Encoder, value: SearchAndRePair) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, DalnoraIdSerializer, value.dalnoraId)
    }

    override fun deserialize(decoder: Decoder): SearchAndRePair = decoder.decodeStructure(descriptor) {
        var dalnoraId: DalnoraId? = null
        // Bit 0 of seen0 records that dalnoraId was read; the SearchAndRePair constructor throws
        // if it is unset.
        var seen0 = 0
        loop@ while (true) {
            // Any index other than 0 fails with UnknownFieldException instead of being skipped.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    // If index 0 arrives again, it is decoded anew with the earlier value passed
                    // as previous, and the new result replaces it.
                    dalnoraId = decodeSerializableElement(descriptor, 0, DalnoraIdSerializer, dalnoraId)
                    seen0 = 1
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        SearchAndRePair(seen0, dalnoraId)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DalnoraIdSerializer)

    /**
     * The element name dalnoraId is the key that named formats such as JSON write, so renaming it
     * changes the encoded form. The count 1 must match the single addElement call.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.app.ui.unusable.newphone.UnusableNewAndroidPhoneSubprocessRoute.SearchAndRePair",
            SearchAndRePairSerializer,
            1,
        )
            .apply { addElement("dalnoraId", false) }
}
