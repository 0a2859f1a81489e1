/*
 * Implements one lambda type with two unrelated behaviours, chosen by kind and set by the
 * constructor used. Both constructors fill the same four untyped fields, and invoke casts them
 * back for the chosen behaviour, so each field's meaning depends on kind. With kind 0, invoke
 * takes the composer as its first argument and emits ContinueAndDismissButtons again with the
 * captured flag and actions. With any other kind, it takes a drag delta as its second argument and
 * moves one end of the text selection.
 */
package ui.compose.wrappers

import androidx.compose.runtime.t_2
import app.misc.p0_2
import app.dalnora.util.ContinueAndDismissButtons
import kotlin.jvm.internal.w_2
import app.async2.g1_2
import app.coroutine7.s
import text.classification.u_2

class ContentBinding : dn.e_2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke treats any value other than 0
     * as the drag case.
     */
    val kind: Int
    val flag: Boolean
    val context: Any?
    val state: Any?
    val layoutProvider: Any?
    val preview: Any?

    // Recomposes ContinueAndDismissButtons with the captured arguments.
    constructor(flag: Boolean, onContinue: dn.a_2, onOpen: dn.a_2, onDismiss: dn.a_2, modifier: s3.s?, changed: Int) {
        this.kind = 0
        this.flag = flag
        this.context = onContinue
        this.state = onOpen
        this.layoutProvider = onDismiss
        this.preview = modifier
    }

    // Updates the selection while a selection handle is dragged.
    constructor(context: w_2, state: s, layoutProvider: g1_2, preview: w_2, flag: Boolean) {
        this.kind = 1
        this.flag = flag
        this.context = context
        this.state = state
        this.layoutProvider = layoutProvider
        this.preview = preview
    }

    override fun invoke(o: Any?, o2: Any?): Any? {
        if (kind == 0) {
            val composer = o as androidx.compose.runtime.s
            ContinueAndDismissButtons(
                flag,
                context as dn.a_2,
                state as dn.a_2,
                layoutProvider as dn.a_2,
                preview as s3.s?,
                composer,
                t_2.M(385),
            )
            return Unit
        } else {
            val dragTotal = context as w_2
            val manager = state as s
            val handle = layoutProvider as g1_2
            val startPosition = preview as w_2
            val dragDelta = o2 as y3.b_2

            // Each delta is merged into dragTotal.X through y3.b_2.f, and the handle is then moved
            // to startPosition.X merged with that running total, not with the last delta alone.
            dragTotal.X = y3.b_2.f(dragTotal.X, dragDelta.a)

            val fieldState = manager.b
            val selectionState = manager.a
            val layoutResult = fieldState.c()
            // Without a layout result, the selection is left unchanged, but the drag total above
            // has still grown.
            if (layoutResult != null) {
                val paragraph = layoutResult.b
                manager.z(handle, y3.b_2.f(startPosition.X, dragTotal.X))
                // flag chooses the moving end: true takes the start from the paragraph and keeps
                // the end from k0's low 32 bits; false keeps the start from k0's high 32 bits. For
                // example, k0 = (3 shl 32) or 7 keeps start 3 or end 7.
                val start = if (flag) paragraph.g(manager.n()) else (selectionState.d().k0 shr 32).toInt()
                val end = if (flag) (selectionState.d().k0 and 0xffffffffL).toInt() else paragraph.g(manager.n())
                val previousSelection = selectionState.d().k0
                val newSelection = manager.A(selectionState.d(), start, end, flag, u_2.h, false, false)
                // The new selection is written only when p0_2.d is true for the previous value or
                // false for the new one.
                if (p0_2.d(previousSelection) || !p0_2.d(newSelection)) {
                    selectionState.j(newSelection)
                }
            }
            return Unit
        }
    }
}
