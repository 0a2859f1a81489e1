/*
 * Yields the ShareThankYou singleton; the int read first is the placeholder its writeToParcel
 * writes, discarded so any data after it stays aligned.
 */
package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.domain.message.MessageAction.ShareThankYou

class ShareThankYouCreator : Parcelable.Creator<ShareThankYou> {
    override fun createFromParcel(parcel: Parcel): ShareThankYou {
        parcel.readInt()
        return ShareThankYou
    }

    override fun newArray(size: Int) = arrayOfNulls<ShareThankYou>(size)
}
