package app.message

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.domain.message.MessageId

/**
 * The Parcelable creator of MessageId on its own (kind 0 of ParcelCreator): MessageId writes only
 * its long id, so one long is read back.
 */
object MessageIdCreator : Parcelable.Creator<MessageId> {
    override fun createFromParcel(source: Parcel): MessageId = MessageId(source.readLong())

    override fun newArray(size: Int): Array<MessageId?> = arrayOfNulls(size)
}
