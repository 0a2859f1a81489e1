// Copies of library internals that no code of the program calls, moved out of AbstractPointerNode.kt; left out of the build.
package app.gesture2

import callbacks.DescendantCheck
import input.AncestorCapture
import kotlin.jvm.internal.Ref
import layout.AnimationHost
import layout.LayoutBounds
import layout.LayoutTraversal
import layout.PackedConstants
import layout.PointerModifierNode
import layout.RectPacker
import layout.TextFieldState
import util.LayoutNode

/**
 * Pointer modifier node that keeps a pending-dispatch flag and passes an owner to dispatchOwner as
 * pointer events arrive.
 */
abstract class AbstractPointerNode(
    var owner: PointerEventOwner?,
    var boundsRect: LayoutBounds?
) : LayoutNode(),
    AnimationHost,
    TextFieldState,
    PointerModifierNode {
    var pendingDispatch: Boolean = false

    abstract fun hitTest(pointerType: Int): Boolean

    abstract fun dispatchOwner(newOwner: PointerTarget?)

    /**
     * Cancel and reset both drop any pending dispatch, so it never outlives an interrupted
     * gesture.
     */
    final override fun onCancelPointerInput() {
        cancelPendingEvent()
    }

    final override fun onResetPointerInput() {
        cancelPendingEvent()
    }

    fun resolveHandler() {
        val ancestor: AbstractPointerNode? =
            LayoutTraversal.findAncestor(this, AncestorFilter(1)) as AbstractPointerNode?
        dispatchOwner(ancestor?.owner ?: owner)
    }

    /**
     * hasMoreTargets starts true, so the handler is resolved unless the descendant visit clears
     * it.
     */
    fun processPendingReset() {
        val hasMoreTargets = Ref.BooleanRef()
        hasMoreTargets.element = true
        LayoutTraversal.visit(this, DescendantCheck(hasMoreTargets, 8))
        if (hasMoreTargets.element) {
            resolveHandler()
        }
    }

    /**
     * The flag is cleared first, so a repeated cancel or reset does nothing. A detached node
     * clears the flag without dispatching an owner.
     */
    fun cancelPendingEvent() {
        if (pendingDispatch) {
            pendingDispatch = false
            if (isAttached) {
                val ancestorRef = Ref.ObjectRef<Any?>()
                LayoutTraversal.findAncestor(this, AncestorCapture(ancestorRef, 1))
                val ancestor = ancestorRef.element as AbstractPointerNode?
                if (ancestor != null) {
                    ancestor.resolveHandler()
                    return
                }
                dispatchOwner(null)
            }
        }
    }

    final override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {
        // Only the Main pass is handled. One change whose pointer type passes hitTest is enough, and an
        // empty change list never matches.
        if (pass == PointerEventPass.Main) {
            val changes = pointerEvent.changes
            val len = changes.size
            var match = false
            for (i in 0 until len) {
                if (hitTest(changes[i].type)) {
                    match = true
                    break
                }
            }
            if (!match) return
            // Type 4 marks a dispatch as pending before resolving it, and type 5 cancels it. Other
            // types leave the state unchanged.
            when (pointerEvent.type) {
                5 -> {
                    cancelPendingEvent()
                }

                4 -> {
                    pendingDispatch = true
                    processPendingReset()
                }
            }
        }
    }

    /**
     * Each edge is rounded to pixels with the node's density before packing. Without boundsRect,
     * the packed zero value is returned.
     */
    final override val unpackedSize: Long
        get() {
            val localCoord = boundsRect
            if (localCoord != null) {
                val density = LayoutTraversal.requireLayoutNode(this).density
                return RectPacker.pack(
                    density.roundToPx(localCoord.left),
                    density.roundToPx(localCoord.top),
                    density.roundToPx(localCoord.right),
                    density.roundToPx(localCoord.bottom)
                )
            } else {
                return PackedConstants.zero
            }
        }
}
