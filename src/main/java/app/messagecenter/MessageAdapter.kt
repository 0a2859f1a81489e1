/*
 * Renders message-center ListEntry items into rows. Each bind derives a title, text and button
 * label from the entry, then shows or hides the image, remind-me-later and context-menu views
 * depending on the entry's concrete message type. Clicks go to the view holder's handlers, which
 * hold the callback given at construction. The holder's isRenewal flag is set on bind and read
 * again when the row is recycled, to log an analytics event.
 */
package app.messagecenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.j1_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.MiscAnalytics
import app.message.AppMessage
import app.message.RemindableMessage as DateEntry
import app.message.ListEntry
import app.message.RemindableMessage
import app.message.RenewalMessage
import app.message.RenewedMessage
import app.style.underlineText
import app.ui.util.logEvent
import net.dalnora.app.databinding.ItemMessageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2

class MessageAdapter(
    private val context: Context,
    private val analytics: MiscAnalytics,
    private val callback: (MessageCenterBase) -> Unit
) :
    ListAdapter<ListEntry, RecyclerView.ViewHolder>(
        @Suppress("UNCHECKED_CAST") (MessageCenterDefaults.defaultStrategy as DiffUtil.ItemCallback<ListEntry>)
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MessageViewHolder(
            context,
            ItemMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            callback
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MessageViewHolder

        with(getItem(position)) {
            // Stored on the holder so onViewRecycled can later tell whether this row displayed a
            // renewal message.
            holder.isRenewal = this is RenewalMessage
            val (title, text, buttonTitle) = toDialogContent(holder.context)
            val dialogAction = toContextMenu(holder.context)
            val binding = holder.binding
            val icon = binding.icon
            val roundedImageWrapper = binding.roundedImageWrapper
            val image = binding.image
            val descriptionTextView = binding.descriptionRemindMeLater
            val buttonRemindMeLater = binding.buttonRemindMeLater
            val remindMeLaterWrapper = binding.remindMeLaterViewsWrapper
            val button = binding.button


            icon.setImageResource(j1_2.x(this))
            binding.title.text = title
            binding.subtitle.text = text
            button.text = buttonTitle
            // The button needs both a context action and a label. For example, a label with a null
            // action stays hidden.
            button.isVisible = dialogAction != null && buttonTitle != null
            // Both wrappers are reset to GONE on every bind because holders are reused. The
            // branches below turn them back on only where needed.
            roundedImageWrapper.visibility = View.GONE
            remindMeLaterWrapper.visibility = View.GONE

            buttonRemindMeLater.underlineText()

            // When c_2.m returns true, the description shows and the remind button turns invisible
            // but keeps its space. The wrapper shows only for DateEntry, an import alias of
            // RemindableMessage.
            if (c_2.m(this)) {
                descriptionTextView.visibility = View.VISIBLE
                buttonRemindMeLater.visibility = View.INVISIBLE
                remindMeLaterWrapper.isVisible = this is DateEntry
            } else {
                // AppMessage rows keep the wrapper hidden. Other entries show the remind button,
                // and the wrapper appears only when the entry is remindable.
                if (this is AppMessage) {
                    remindMeLaterWrapper.visibility = View.GONE
                } else {
                    descriptionTextView.visibility = View.INVISIBLE
                    buttonRemindMeLater.visibility = View.VISIBLE
                    remindMeLaterWrapper.isVisible = this is RemindableMessage
                }
            }

            // The image loads, centre-cropped, only for an AppMessage with a non-null URL.
            // Otherwise its wrapper stays GONE from the reset above.
            if (this is AppMessage) {
                val url = this.image
                if (url != null) {
                    Glide.with(image).load(url.toExternalForm()).centerCrop().into(image)
                    roundedImageWrapper.visibility = View.VISIBLE
                }
            }

            val contextMenuIcon = binding.contextMenu
            button.setOnClickListener { holder.onDialogAction(it, this) }
            buttonRemindMeLater.setOnClickListener { holder.onRemindLater(this) }
            image.setOnClickListener { holder.onDialogAction(it, this) }
            // The listener is attached on every row, although the icon shows only for
            // RenewedMessage. Inside apply, this@with refers to the entry rather than the view.
            contextMenuIcon.apply {
                isVisible = this@with is RenewedMessage
                setOnClickListener { holder.onContextMenu(it, this@with) }
            }
        }
    }

    /**
     * Logs each time a renewal row's view is recycled, so the event count follows recycling, not
     * first display.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if ((holder as MessageViewHolder).isRenewal) {
            analytics.firebaseAnalytics.logEvent("messages_renew_view")
        }
    }
}
