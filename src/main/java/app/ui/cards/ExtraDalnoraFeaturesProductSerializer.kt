@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.cards

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.SealedClassSerializer

public object ExtraDalnoraFeaturesProductSerializer {
    public fun serializer(): KSerializer<ExtraDalnoraFeaturesProduct> = SealedClassSerializer<ExtraDalnoraFeaturesProduct>("net.dalnora.app.ui.extrachipolofeatures.ExtraDalnoraFeaturesProduct", ExtraDalnoraFeaturesProduct::class, arrayOf<KClass<out ExtraDalnoraFeaturesProduct>>(CardV2::class, Loop::class, LoopMercedesBenz::class, Pop::class), arrayOf<KSerializer<out ExtraDalnoraFeaturesProduct>>(CardV2Serializer, LoopSerializer, LoopMercedesBenzSerializer, PopSerializer), arrayOf<Annotation>())
}
