/*
 * A decoded sound entry: its id, its data length and a 32-bit checksum.
 */
package app.sound

import net.dalnora.domain.dalnora.entity.DalnoraSoundId

data class SoundInfo(
    val soundId: DalnoraSoundId,
    val dataLength: Short,
    val checksum: Int
) {
    /**
     * Printed unsigned, so a checksum of -1 shows as 4294967295.
     */
    override fun toString(): String {
        val dataLengthStr = dataLength.toUShort().toString()
        val checksumStr = checksum.toUInt().toString()
        return "SoundInfo(id=$soundId, dataLength=$dataLengthStr, checksum=$checksumStr)"
    }
}
