/*
 * A property reference whose get reads isCtrlPressed from the KeyEvent inside a KeyEventHolder
 * receiver.
 */
package app.async2

import app.input.KeyEventClassifier
import app.input.KeyEventHolder
import kotlin.jvm.internal.PropertyReference1Impl

internal class KeyEventCtrlPressedProperty(cls: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(cls, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // Any other receiver type throws ClassCastException.
        return (receiver as KeyEventHolder).keyEvent.isCtrlPressed
    }

    companion object {
        const val KIND: Int = 0

        init {
            KeyEventCtrlPressedProperty(
                KeyEventClassifier::class.java,
                "isCtrlPressed",
                "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
                1
            )
        }
    }
}
