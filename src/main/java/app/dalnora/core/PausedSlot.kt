package app.dalnora.core

import pause.PauseCallback

/**
 * A slot whose content is being composed ahead of use in steps: resume composes until done or
 * until shouldPause asks to stop (true when complete), isComplete tells whether it is done,
 * apply makes the composed content the slot's and gives its handle, cancel drops the work.
 */
interface PausedSlot {
    fun resume(shouldPause: PauseCallback): Boolean

    fun isComplete(): Boolean

    fun apply(): SlotHandle

    fun cancel()
}
