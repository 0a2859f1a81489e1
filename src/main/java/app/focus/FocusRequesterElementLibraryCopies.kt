// Copies of library internals that no code of the program calls, moved out of FocusRequesterElement.kt; left out of the build.
package app.focus

import androidx.compose.ui.node.ModifierNodeElement

internal class FocusRequesterElement(
    val focusRequester: FocusRequesterHolder
) : ModifierNodeElement<FocusRequesterNode>() {

    override fun create(): FocusRequesterNode {
        return FocusRequesterNode().apply {
            this.focusRequester = this@FocusRequesterElement.focusRequester
        }
    }

    /**
     * Remove from the old requester's set before adding to the new one, so the node stays in
     * exactly one set, even when the requester is unchanged.
     */
    override fun update(node: FocusRequesterNode) {
        val n = node
        n.focusRequester.focusRequesterNodes.remove(n)
        n.focusRequester = focusRequester
        n.focusRequester.focusRequesterNodes.add(n)
    }

    /**
     * Equality and hashCode depend only on focusRequester, so elements with the same requester
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRequesterElement) return false

        if (focusRequester != other.focusRequester) return false

        return true
    }

    override fun hashCode(): Int {
        return focusRequester.hashCode()
    }

    override fun toString(): String {
        return "FocusRequesterElement(focusRequester=$focusRequester)"
    }
}
