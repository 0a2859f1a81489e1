package channels

import sound.NotificationSound

/** The system's default notification sound. One shared [instance]; callers compare against it by identity. */
class DefaultSound private constructor() : NotificationSound() {
    override fun toString(): String = "Default"

    companion object {
        @JvmField
        val instance = DefaultSound()
    }
}
