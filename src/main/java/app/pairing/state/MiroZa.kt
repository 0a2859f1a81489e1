package app.pairing.state

import app.dalnora.info.DalnoraIdSerializer

import kotlinx.serialization.Serializable

import net.dalnora.domain.dalnora.DalnoraId

/**
 * DalnoraId is written with DalnoraIdSerializer so this class can be passed to navigate() as a
 * typed route.
 */
@Serializable
data class MiroZa(
    @Serializable(with = DalnoraIdSerializer::class)
    val dalnoraId: DalnoraId,
) {
    companion object
}
