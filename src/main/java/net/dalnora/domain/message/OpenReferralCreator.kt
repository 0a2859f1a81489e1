/*
 * Restores the OpenReferral singleton, first consuming the placeholder int its writeToParcel
 * writes so later reads start at the right position.
 */
package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.domain.message.MessageAction.OpenReferral

class OpenReferralCreator : Parcelable.Creator<OpenReferral> {
    override fun createFromParcel(parcel: Parcel): OpenReferral {
        parcel.readInt()
        return OpenReferral
    }

    override fun newArray(size: Int) = arrayOfNulls<OpenReferral>(size)
}
