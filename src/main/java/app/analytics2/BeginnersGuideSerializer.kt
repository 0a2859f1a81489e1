/*
 * Serializes BeginnersGuide as a two-element structure: a Boolean at index 0 and the
 * BeginnersGuideFeature enum at index 1. The enum serializer comes from the lazy slot in
 * BeginnersGuide.childSerializers, which ServiceProvider(1) fills, so serialize, deserialize and
 * childSerializers all use one shared instance. While decoding, the code records which elements
 * arrived in a bitmask. The check that both are present is left to the BeginnersGuide secondary
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.analytics2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature

object BeginnersGuideSerializer : GeneratedSerializer<BeginnersGuide> {

    /**
     * The serial name is the same one that the sealed PermissionAnalyticsContext serializer
     * registers for this subclass. Both elements are added as non-optional, so neither may be
     * omitted.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.analytics.PermissionAnalyticsContext.BeginnersGuide", this, 2).apply {
        addElement("isPermissionDetails", false)
        addElement("beginnersGuideFeature", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: BeginnersGuide) {
        with (value) {
            val compositeEncoder = encoder.beginStructure(descriptor)
            val kSerializerArr = BeginnersGuide.childSerializers
            compositeEncoder.encodeBooleanElement(descriptor, 0, isPermissionDetails)
            // The !! assumes that slot 1 of childSerializers is always set, and the cast is
            // unchecked.
            compositeEncoder.encodeSerializableElement(descriptor, 1, kSerializerArr[1]!!.value as KSerializer<BeginnersGuideFeature>, beginnersGuideFeature)
            compositeEncoder.endStructure(descriptor)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): BeginnersGuide {
        val descriptor = this.descriptor
        return decoder.beginStructure(descriptor).run {
            val kSerializerArr = BeginnersGuide.childSerializers
            var obj: BeginnersGuideFeature? = null
            var z = true
            var seen = 0
            var isPermissionDetails = false
            while (z) {
                // Formats may supply elements in any order, so each one is dispatched by its
                // index. A result of -1 means the structure has no more elements.
                val i2 = decodeElementIndex(descriptor)
                if (i2 != -1) {
                    when (i2) {
                        0 -> {
                            isPermissionDetails = decodeBooleanElement(descriptor, 0)
                            // Records that element 0 was read by setting bit 1 of seen.
                            seen = seen or 1
                        }
                        1 -> {
                            // The previous value is passed along, so if the element appears twice,
                            // the later value replaces the earlier one.
                            obj = decodeSerializableElement(descriptor, 1, kSerializerArr[1]!!.value as DeserializationStrategy<BeginnersGuideFeature>, obj)
                            // Records that element 1 was read by setting bit 2 of seen.
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(i2)
                    }
                } else {
                    z = false
                }
            }
            // endStructure must be called before the object is built, so the decoder finishes the
            // structure even when the constructor then throws.
            endStructure(descriptor)
            // If only the Boolean arrived, seen is 1 and the constructor reports index 1 as
            // missing instead of failing on the null feature.
            BeginnersGuide(seen, isPermissionDetails, obj)
        }
    }

    /**
     * The order of this array must match the element indices in the descriptor: Boolean first,
     * then the enum.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val kSerializerArr = BeginnersGuide.childSerializers
        return arrayOf(Boolean.serializer(), kSerializerArr[1]!!.value as KSerializer<*>)
    }
}
