package app.pairing.state

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

import net.dalnora.domain.dalnora.DalnoraId

/**
 * The id is written through ChangeRingtoneSerializer, which uses DalnoraIdSerializer.
 */
@Serializable(with = ChangeRingtoneSerializer::class)
data class ChangeRingtone(val dalnoraId: DalnoraId) {
    companion object {
        fun serializer(): KSerializer<ChangeRingtone> = ChangeRingtoneSerializer
    }
}
