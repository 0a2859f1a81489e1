/*
 * Supplies either menu data or menu bounds, depending on kind. Kind 0 builds TextMenuData through
 * SwitchAction inside a tracer span keyed by dataKey. Kind 1 wraps a kind-2 supplier in a span
 * keyed by positionKey. Kind 2 computes the bounds directly from the layout anchor.
 */
package app.ui.menu

import app.geometry.Bounds
import app.layout.coords.LayoutAnchor
import app.menu.data.TextMenuData
import app.menu.provider.MenuDataProvider
import app.permissions.ui.SwitchAction
import app.ui.func.ThunkFunction

class ContextMenuSupplier(
    val owner: EvroTraFinishEvent,
    val dataSource: MenuDataProvider,
    val kind: Int,
) : ThunkFunction<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val source = owner
                val key = source.dataKey
                val builder = SwitchAction(dataSource, 11)
                lateinit var result: TextMenuData
                // The lateinit result is set only inside the trace block. If trace returned
                // without running that block, reading result would throw
                // UninitializedPropertyAccessException.
                source.tracer.trace("dataBuilder", key) { result = builder.invoke() as TextMenuData }
                result
            }
            1 -> {
                val source = owner
                val key = source.positionKey
                // A fresh kind-2 supplier with the same owner and source does the real bounds
                // work. This branch only adds tracing around it.
                val positioner = ContextMenuSupplier(source, dataSource, 2)
                lateinit var result: Bounds
                source.tracer.trace("positioner", key) { result = positioner.invoke() as Bounds }
                result
            }
            else -> {
                // Bounds of the content, moved to the anchor's root position; empty while detached.
                val anchor = (owner.coordinatesSource.invoke() as LayoutAnchor).takeIf { it.isAttached() }
                if (anchor == null) {
                    Bounds.EMPTY
                } else {
                    dataSource.contentBounds(anchor).translate(anchor.toRootPosition(0L))
                }
            }
        }
}
