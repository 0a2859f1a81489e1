// Copies of library internals that no code of the program calls, moved out of FocusRequesterLambda.kt; left out of the build.
package app.focus

import geometry.FocusRequesterState
import input.FocusEvent
import kotlin.jvm.internal.Lambda
import layout.OwnerLookup
import app.ui.AndroidViewLambda

class FocusRequesterLambda(
    val initialFocusNode: FocusNode,
    val rootNode: FocusNode,
    val focusNode: Any,
    val searchDirection: Int,
    val focusOptions: AndroidViewLambda,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        val e = event as FocusEvent
        val currentFocus = OwnerLookup.ownerOf(rootNode).getFocusOwner().activeFocusNode()
        // Focus already moved off initialFocusNode, so no search runs and the result is true.
        val result = if (initialFocusNode != currentFocus) {
            true
        } else {
            // Kind 0 searches children with focusNode as a FocusNode; any other kind casts it to
            // FocusRequesterState and uses searchParent.
            when (kind) {
                0 -> {
                    val z = FocusTraversal.searchChildren(rootNode, focusNode as FocusNode, searchDirection, focusOptions)
                    // A failed search on a cancelable event yields null instead of false.
                    if (!z && e.isCancelable()) null else z
                }
                else -> {
                    val n = focusNode as FocusRequesterState
                    val z = FocusTraversal.searchParent(searchDirection, focusOptions, rootNode, n)
                    if (!z && e.isCancelable()) null else z
                }
            }
        }
        return result
    }
}
