package app.parcel

import android.content.Context
import android.view.View
import app.ui.func.BinaryFunction

/**
 * The context of a context menu and the callback that ContextMenuClickListener runs with the
 * clicked item's id and the menu's anchor view.
 */
internal class ContextHolder(
    @JvmField val context: Context,
    @JvmField val callback: BinaryFunction<Int, View, Any?>
)
