/*
 * Holds a fixed list of ringtones and finds one by its sound id. defaultRingtones builds the list,
 * ringtones keeps it behind a Lazy, and findRingtone searches it in order on each call.
 */
package app.config3

import androidx.datastore.preferences.protobuf.j1_2
import app.sound.ByteItem
import app.dalnora.status.ProductRecord
import app.quirks.UiHelpers
import net.dalnora.domain.dalnora.entity.DalnoraSoundId

class RingtoneCatalog : ProductRecord {
    val ringtones: Lazy<List<ByteItem>> = j1_2.B { defaultRingtones() }

    override fun findRingtone(ringtoneId: DalnoraSoundId): ByteItem? {
        // Searches in list order. An id not in the list gives null, and if an id appeared twice
        // the earlier entry would be returned.
        return this.ringtones.value.firstOrNull { sound -> sound.id == ringtoneId }
    }

    companion object {
        /**
         * The Star Wars entry also uses id 255, so findRingtone(NO_SOUND_ID) returns that entry,
         * not null.
         */
        @JvmField
        val NO_SOUND_ID = DalnoraSoundId(255)

        @JvmStatic
        fun defaultRingtones(): List<ByteItem> {
            // Ids jump from 0 to 10 and run to 20. Only Classic has non-empty byte arrays, and
            // four entries pass null as the third argument.
            return UiHelpers.listOfVarargs(
                    ByteItem(DalnoraSoundId(0), "Classic", byteArrayOf(0, 0), byteArrayOf(0, 0)),
                    ByteItem(DalnoraSoundId(10), "Deck the Halls", byteArrayOf(), byteArrayOf()),
                    ByteItem(DalnoraSoundId(11), "Jingle Bells", byteArrayOf(), byteArrayOf()),
                    ByteItem(DalnoraSoundId(12), "Merry Christmas", byteArrayOf(), byteArrayOf()),
                    ByteItem(DalnoraSoundId(13), "Summer is calling", byteArrayOf(), byteArrayOf()),
                    ByteItem(DalnoraSoundId(14), "Pixel dance", byteArrayOf(), byteArrayOf()),
                    ByteItem(DalnoraSoundId(15), "Dots and dashes", byteArrayOf(), byteArrayOf()),
                    ByteItem(DalnoraSoundId(16), "La Cucaracha", null, byteArrayOf()),
                    ByteItem(DalnoraSoundId(17), "Frère Jacques", null, byteArrayOf()),
                    ByteItem(DalnoraSoundId(18), "Old phone", null, byteArrayOf()),
                    ByteItem(DalnoraSoundId(19), "Oh! Susanna", null, byteArrayOf()),
                    ByteItem(DalnoraSoundId(20), "In the Hall of the Mountain King", null, byteArrayOf()),
                    ByteItem(NO_SOUND_ID, "Star Wars", byteArrayOf(), byteArrayOf()))
        }
    }
}
