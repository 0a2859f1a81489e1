/*
 * Rebuilds an OpenUrl from the Java-serialized URL its writeToParcel stored, casting
 * readSerializable's result back to URL.
 */
package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.domain.message.MessageAction.OpenUrl
import java.net.URL

class OpenUrlCreator : Parcelable.Creator<OpenUrl> {
    override fun createFromParcel(parcel: Parcel) = OpenUrl(
        url = parcel.readSerializable() as URL
    )

    override fun newArray(size: Int) = arrayOfNulls<OpenUrl>(size)
}
