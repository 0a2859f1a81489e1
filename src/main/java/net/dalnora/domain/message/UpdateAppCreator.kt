/*
 * Returns the UpdateApp singleton after consuming the single placeholder int written by
 * UpdateApp.writeToParcel; its value is never checked.
 */
package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.domain.message.MessageAction.UpdateApp

class UpdateAppCreator : Parcelable.Creator<UpdateApp> {
    override fun createFromParcel(parcel: Parcel): UpdateApp {
        parcel.readInt()
        return UpdateApp
    }

    override fun newArray(size: Int) = arrayOfNulls<UpdateApp>(size)
}
