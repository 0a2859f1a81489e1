package app.bonding.state

import java.util.UUID

/**
 * Names one GATT characteristic by its UUID; equal UUIDs give equal ids, so it serves as a map key.
 */
data class CharacteristicId(val uuid: UUID) {
    override fun toString(): String = uuid.toString()
}
