/*
 * Wraps a long as a message id and parcels it as that single long; reading is left to
 * MessageIdCreator, which must match this one-long layout.
 */
package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import app.id.GenericId
import app.message.MessageIdCreator

data class MessageId(
    override val longId: Long
) : GenericId,
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageId> = MessageIdCreator
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(longId)
        }
    }
}
