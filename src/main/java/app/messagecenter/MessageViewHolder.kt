package app.messagecenter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.message.ListEntry
import app.message.RemindableMessage
import net.dalnora.app.databinding.ItemMessageBinding

/**
 * One message row of MessageAdapter. Its click handlers report the row's message to [callback]
 * as a MessageCenterBase event: the button or image as [Action], the remind-me-later button as
 * [RemindMe] and the context-menu icon as [OpenContextMenu] anchored to the tapped view.
 */
class MessageViewHolder(
    val context: Context,
    val binding: ItemMessageBinding,
    private val callback: (MessageCenterBase) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** Whether the bound message is a RenewalMessage; set on every bind, read when recycled. */
    var isRenewal: Boolean = false

    fun onDialogAction(view: View, message: ListEntry) {
        callback(Action(message))
    }

    /** The remind-me-later button is shown only for RemindableMessage rows. */
    fun onRemindLater(message: ListEntry) {
        callback(RemindMe(message as RemindableMessage))
    }

    fun onContextMenu(view: View, message: ListEntry) {
        callback(OpenContextMenu(message, view))
    }
}
