/*
 * Wraps a long id as a parcelable, serializable data class that is both a GenericId and an ItemId,
 * and its companion serializer() returns DalnoraIdSerializer.
 */
package net.dalnora.domain.dalnora

import kotlinx.serialization.KSerializer
import app.dalnora.info.DalnoraIdSerializer

import app.id.GenericId
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import net.dalnora.domain.item.ItemId

@Serializable
@Parcelize
data class DalnoraId(override val longId: Long) : GenericId, ItemId {
    companion object {
        fun serializer(): KSerializer<DalnoraId> = DalnoraIdSerializer
    }
}
