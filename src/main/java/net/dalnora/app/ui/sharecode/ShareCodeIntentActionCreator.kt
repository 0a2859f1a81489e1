/*
 * Rebuilds a ShareCodeIntentAction from the constant name that writeToParcel stores; an unknown
 * name makes valueOf throw, and a null string fails the !! check.
 */
package net.dalnora.app.ui.sharecode

import android.os.Parcel
import android.os.Parcelable

class ShareCodeIntentActionCreator : Parcelable.Creator<ShareCodeActivity.ShareCodeIntentAction> {
    override fun createFromParcel(parcel: Parcel): ShareCodeActivity.ShareCodeIntentAction {
        return ShareCodeActivity.ShareCodeIntentAction.valueOf(
            parcel
                .readString()!!
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<ShareCodeActivity.ShareCodeIntentAction>(size)
}
