package app.jobs

import androidx.recyclerview.widget.DiffUtil
import app.sound.ByteItem

/**
 * Diff of the ringtone list: rows are the same ringtone when their ids match, and unchanged while
 * the shown name stays the same.
 */
object RingtoneDiffCallback : DiffUtil.ItemCallback<ByteItem>() {
    override fun areItemsTheSame(oldItem: ByteItem, newItem: ByteItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ByteItem, newItem: ByteItem): Boolean =
        oldItem.id == newItem.id && oldItem.name == newItem.name
}
