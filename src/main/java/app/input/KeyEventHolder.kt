/*
 * Wraps a KeyEvent, delegating equality and hashing to it.
 */
package app.input

import android.view.KeyEvent

class KeyEventHolder(val keyEvent: KeyEvent) {

    override fun equals(other: Any?): Boolean {
        // Equal only to another holder whose wrapped events are equal.
        return other is KeyEventHolder &&
                keyEvent == other.keyEvent
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$keyEvent)"
    }
}
