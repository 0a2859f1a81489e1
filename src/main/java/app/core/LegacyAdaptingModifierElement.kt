/*
 * Describes a modifier whose node, a DragGestureState, holds a text input adapter, a
 * TextFieldState and a selection object. create builds a node from the three fields. update
 * rebinds an existing node: it detaches the node from its old adapter, then, if the node is
 * attached, registers it as the new adapter's textInputModifierNode. equals and hashCode compare
 * all three fields by their own equality, so two elements built from equal fields count as equal.
 */
package app.core

import app.diagnostics.Logger
import androidx.compose.ui.node.ModifierNodeElement
import app.selection.FileEncoderSelection
import androidx.compose.foundation.text.input.TextFieldState

/**
 * Modifier element that creates and updates a [DragGestureState] node bound to a
 * [PlatformTextInputAdapter].
 */
internal class LegacyAdaptingModifierElement(
    val serviceAdapter: PlatformTextInputAdapter,
    val legacyTextFieldState: TextFieldState,
    val textFieldSelectionManager: FileEncoderSelection
) : ModifierNodeElement<DragGestureState>() {
    override fun create(): DragGestureState {
        return DragGestureState(
            serviceAdapter,
            legacyTextFieldState,
            textFieldSelectionManager
        )
    }

    override fun update(node: DragGestureState) {
        // For an attached node, the old adapter's session job is cancelled and the node is
        // unregistered before the adapter is switched, because unregisterNode expects the adapter
        // to point at this exact node.
        if (node.isAttached) {
            node.serviceAdapter.release()
            node.serviceAdapter.unregisterNode(node)
        }
        val adapter = serviceAdapter
        node.serviceAdapter = adapter
        // A detached node is not linked into the new adapter. An attached one is linked after a
        // check that reports a clash if the adapter already holds a node.
        if (node.isAttached) {
            if (adapter.textInputModifierNode != null) {
                Logger.fail("Expected textInputModifierNode to be null")
            }
            adapter.textInputModifierNode = node
        }
        node.legacyTextFieldState = legacyTextFieldState
        node.textFieldSelectionManager = textFieldSelectionManager
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyAdaptingModifierElement) return false

        if (serviceAdapter != other.serviceAdapter) return false
        if (legacyTextFieldState != other.legacyTextFieldState) return false
        if (textFieldSelectionManager != other.textFieldSelectionManager) return false

        return true
    }

    /**
     * This is a 31-multiplier combination over the same three fields that equals compares, so
     * equal elements get equal hashes.
     */
    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(" +
            "serviceAdapter=$serviceAdapter, " +
            "legacyTextFieldState=$legacyTextFieldState, " +
            "textFieldSelectionManager=$textFieldSelectionManager" +
            ")"
    }
}
