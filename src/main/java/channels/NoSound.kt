package channels

import sound.NotificationSound

/** Silence: the channel or notification plays no sound. One shared [instance]; callers compare against it by identity. */
class NoSound private constructor() : NotificationSound() {
    override fun toString(): String = "None"

    companion object {
        @JvmField
        val instance = NoSound()
    }
}
