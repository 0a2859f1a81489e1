/*
 * Builds the polymorphic serializer for the sealed CardStyle family. It also defines the inline
 * ColorArgb serializer that every card style serializer shares for its colors. The sealed
 * serializer matches each subclass to a serializer by array position and tags each value with that
 * serializer's serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.cards

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import net.dalnora.app.ui.common.ColorArgb

public object ExtraDalnoraFeaturesProductSerializer {
    /**
     * Each call builds a new instance. A CardStyle subclass missing from the first array cannot be
     * serialized, and the two arrays must keep the same length and order.
     */
    public fun serializer(): KSerializer<CardStyle> = SealedClassSerializer<CardStyle>("net.dalnora.app.ui.extrachipolofeatures.ExtraDalnoraFeaturesProduct", CardStyle::class, arrayOf<KClass<out CardStyle>>(CardV2::class, Loop::class, LoopPartnerEdition::class, Pop::class), arrayOf<KSerializer<out CardStyle>>(CardV2Serializer, LoopSerializer, LoopMercedesBenzSerializer, PopSerializer), arrayOf<Annotation>())
}

/**
 * ColorArgb written inline as its single int, so the encoded form is the bare number rather than
 * an object with an argb field (the form app.parcel.ColorArgbSerializer writes too).
 */
internal object ColorArgbSerializer : KSerializer<ColorArgb> {
    override val descriptor: SerialDescriptor =
        InlinePrimitiveDescriptor("net.dalnora.app.ui.common.ColorArgb", Int.serializer())

    override fun serialize(encoder: Encoder, value: ColorArgb) {
        encoder.encodeInline(descriptor).encodeInt(value.argb)
    }

    override fun deserialize(decoder: Decoder): ColorArgb = ColorArgb(decoder.decodeInline(descriptor).decodeInt())
}
