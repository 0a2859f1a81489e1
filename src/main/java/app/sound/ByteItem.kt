package app.sound

import net.dalnora.domain.dalnora.entity.DalnoraSoundId

/**
 * A ringtone a tag can play: its sound id, the name shown in the ringtone list, the sound data
 * sent to the tag when it is set (null for sounds the tag already holds) and a second byte block
 * kept with it. Rows and selections match ringtones by [id], which is the sound id.
 */
class ByteItem(
    @JvmField val soundId: DalnoraSoundId,
    @JvmField val name: String,
    @JvmField val data: ByteArray?,
    @JvmField val extra: ByteArray,
) {
    val id: DalnoraSoundId
        get() = soundId

    override fun toString(): String = "ByteItem(soundId=$soundId, name=$name)"
}
