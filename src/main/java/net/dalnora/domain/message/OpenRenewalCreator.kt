/*
 * Returns the OpenRenewal singleton after reading and discarding the one int
 * OpenRenewal.writeToParcel writes, keeping the parcel's read position in step.
 */
package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.domain.message.MessageAction.OpenRenewal

class OpenRenewalCreator : Parcelable.Creator<OpenRenewal> {
    override fun createFromParcel(parcel: Parcel): OpenRenewal {
        parcel.readInt()
        return OpenRenewal
    }

    override fun newArray(size: Int) = arrayOfNulls<OpenRenewal>(size)
}
