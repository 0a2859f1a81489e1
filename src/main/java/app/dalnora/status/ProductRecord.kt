package app.dalnora.status

import app.sound.ByteItem
import net.dalnora.domain.dalnora.entity.DalnoraSoundId

/**
 * The catalog of ring sounds a dalnora can play, looked up by sound id.
 */
interface ProductRecord {
    /** The sound with this id, or null when the catalog has none. */
    fun findRingtone(ringtoneId: DalnoraSoundId): ByteItem?
}
