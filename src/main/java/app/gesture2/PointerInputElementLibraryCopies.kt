// Copies of library internals that no code of the program calls, moved out of PointerInputElement.kt; left out of the build.
package app.gesture2

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import layout.NodeType
import util.LayoutNode

class PointerInputElement(
    val key1: Any?,
    val key2: Any? = null,
    val pointerInputHandler: PointerInputEventHandler
) : NodeType() {

    override fun create(): LayoutNode =
        PointerInputNode(key1, key2, pointerInputHandler)

    /**
     * Pointer input restarts when either key differs or the handler's class changes. A new handler
     * of the same class is swapped in without a restart.
     */
    override fun update(node: LayoutNode) {
        val localNode = node as PointerInputNode
        val keysChanged = localNode.key1 != key1
        localNode.key1 = key1
        val key2Changed = localNode.key2 != key2
        localNode.key2 = key2
        val typeChanged = localNode.pointerInputHandler.javaClass != pointerInputHandler.javaClass
        if (typeChanged || key2Changed || keysChanged) {
            localNode.restartPointerInput()
        }
        localNode.pointerInputHandler = pointerInputHandler
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PointerInputElement) {
            return false
        }
        // Keys are compared with equals, but handlers by identity.
        return key1 == other.key1 &&
                key2 == other.key2 &&
                this.pointerInputHandler === other.pointerInputHandler
    }

    override fun hashCode(): Int {
        var result = key1?.hashCode() ?: 0
        // For example, key hashes 1 and 2 give ((1*31)+2)*961 = 31713, and the handler's hash is
        // added to that.
        result = ((result * 31) + (key2?.hashCode() ?: 0)) * 961
        return pointerInputHandler.hashCode() + result
    }
}
