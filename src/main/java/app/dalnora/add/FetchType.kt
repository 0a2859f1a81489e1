@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dalnora.add

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.EnumSerializer

/**
 * The navigation argument that SerializableNavType kind 2 writes and reads as JSON (its nav type
 * map is LazyInitializer kind 28). No file names its values, so it has none yet.
 */
enum class FetchType {
    ;

    companion object {
        private val enumSerializer: KSerializer<FetchType> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumSerializer("app.dalnora.add.FetchType", entries.toTypedArray())
        }

        fun serializer(): KSerializer<FetchType> = enumSerializer
    }
}
