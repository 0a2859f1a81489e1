@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.cards

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

public object ExtraDalnoraFeaturesProductSerializer {
    public fun serializer(): KSerializer<CardStyle> = SealedClassSerializer<CardStyle>("net.dalnora.app.ui.extrachipolofeatures.ExtraDalnoraFeaturesProduct", CardStyle::class, arrayOf<KClass<out CardStyle>>(CardV2::class, Loop::class, LoopPartnerEdition::class, Pop::class), arrayOf<KSerializer<out CardStyle>>(CardV2Serializer, LoopSerializer, LoopMercedesBenzSerializer, PopSerializer), arrayOf<Annotation>())
}
