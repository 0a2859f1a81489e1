package channels

import sound.NotificationSound

/** Leaves the sound the notification builder already has untouched. One shared [instance]; callers compare against it by identity. */
class KeepSound private constructor() : NotificationSound() {
    override fun toString(): String = "Keep"

    companion object {
        @JvmField
        val instance = KeepSound()
    }
}
