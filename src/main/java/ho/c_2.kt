package ho

import kotlinx.serialization.descriptors.PolymorphicKind

/** Kinds of polymorphic forms: f is a sealed hierarchy. */
object c_2 {
    @JvmField
    val f: PolymorphicKind = PolymorphicKind.SEALED
}
