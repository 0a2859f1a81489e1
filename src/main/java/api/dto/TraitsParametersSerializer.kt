/*
 * Converts TraitsParameters to and from a structure of eight required elements: font_scale as a
 * Double, then seven Ints, dark_mode, density and five feedback settings. serialize writes all
 * eight every time, in index order. deserialize accepts them in any order, keeps one local per
 * element and sets one bit in seen for each. It passes seen and all eight values to
 * TraitsParameters, which receives an incomplete mask whenever an element is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object TraitsParametersSerializer : GeneratedSerializer<TraitsParameters> {
    /**
     * Every element is non-optional, and their indexes here are shared with serialize, deserialize
     * and childSerializers. Inserting an element shifts every later index and bit.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "net.dalnora.data.net.request.UpdateGarleMexRequest.TraitsParameters",
        generatedSerializer = this,
        elementsCount = 8
    ).apply {
        addElement(
            name = "font_scale",
            isOptional = false
        )
        addElement(
            name = "dark_mode",
            isOptional = false
        )
        addElement(
            name = "density",
            isOptional = false
        )
        addElement(
            name = "spoken_feedback",
            isOptional = false
        )
        addElement(
            name = "visual_feedback",
            isOptional = false
        )
        addElement(
            name = "braille_feedback",
            isOptional = false
        )
        addElement(
            name = "audio_feedback",
            isOptional = false
        )
        addElement(
            name = "haptic_feedback",
            isOptional = false
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: TraitsParameters
    ) {
        val output = encoder.beginStructure(descriptor)
        output.encodeDoubleElement(
            descriptor = descriptor,
            index = 0,
            value = value.fontScale
        )
        output.encodeIntElement(
            descriptor = descriptor,
            index = 1,
            value = value.darkMode
        )
        output.encodeIntElement(
            descriptor = descriptor,
            index = 2,
            value = value.density
        )
        output.encodeIntElement(
            descriptor = descriptor,
            index = 3,
            value = value.spokenFeedback
        )
        output.encodeIntElement(
            descriptor = descriptor,
            index = 4,
            value = value.visualFeedback
        )
        output.encodeIntElement(
            descriptor = descriptor,
            index = 5,
            value = value.brailleFeedback
        )
        output.encodeIntElement(
            descriptor = descriptor,
            index = 6,
            value = value.audioFeedback
        )
        output.encodeIntElement(
            descriptor = descriptor,
            index = 7,
            value = value.hapticFeedback
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TraitsParameters {
        var seen = 0
        // Local names are offset by one from element indexes: result is index 0 (font_scale),
        // result0 is index 1 (dark_mode), and so on up to result6 at index 7 (haptic_feedback).
        // Each starts at zero, so a missing element reaches the constructor as 0 or 0.0, and only
        // seen shows it was absent.
        var result = 0.0
        var result0 = 0
        var result1 = 0
        var result2 = 0
        var result3 = 0
        var result4 = 0
        var result5 = 0
        var result6 = 0

        // Start reading from stream
        val composite = decoder.beginStructure(descriptor)

        loop@ while (true) {
            // The loop lets a format deliver keys in any order. If an index repeats, the later
            // value overwrites the earlier one and its bit is simply set again.
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    result = composite.decodeDoubleElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    // Bits follow indexes: index n sets 1 shl n, from 0x01 for font_scale to 0x80
                    // for haptic_feedback. All eight present gives 0xFF, and input missing only
                    // density gives 0xFB.
                    seen = seen or 0x00000001
                }
                1 -> {
                    result0 = composite.decodeIntElement(
                        descriptor = descriptor,
                        index = 1
                    )
                    seen = seen or 0x00000002
                }
                2 -> {
                    result1 = composite.decodeIntElement(
                        descriptor = descriptor,
                        index = 2
                    )
                    seen = seen or 0x00000004
                }
                3 -> {
                    result2 = composite.decodeIntElement(
                        descriptor = descriptor,
                        index = 3
                    )
                    seen = seen or 0x00000008
                }
                4 -> {
                    result3 = composite.decodeIntElement(
                        descriptor = descriptor,
                        index = 4
                    )
                    seen = seen or 0x00000010
                }
                5 -> {
                    result4 = composite.decodeIntElement(
                        descriptor = descriptor,
                        index = 5
                    )
                    seen = seen or 0x00000020
                }
                6 -> {
                    result5 = composite.decodeIntElement(
                        descriptor = descriptor,
                        index = 6
                    )
                    seen = seen or 0x00000040
                }
                7 -> {
                    result6 = composite.decodeIntElement(
                        descriptor = descriptor,
                        index = 7
                    )
                    seen = seen or 0x00000080
                }
                // Unknown field, throw exception
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        // Closing the structure lets the decoder consume the end of this object. Skipping it would
        // leave the input positioned inside the object for whatever reads next.
        composite.endStructure(descriptor)

        // Named arguments tie each local to its property, so the offset naming above cannot
        // quietly swap two values.
        return TraitsParameters(
            seen = seen,
            fontScale = result,
            darkMode = result0,
            density = result1,
            spokenFeedback = result2,
            visualFeedback = result3,
            brailleFeedback = result4,
            audioFeedback = result5,
            hapticFeedback = result6
        )
    }

    /**
     * The order must follow the descriptor: one Double, then seven Ints. They are non-nullable,
     * matching the primitive encode and decode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer()
    )
}
