package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable

public class UpdateAppCreator : Parcelable.Creator<MessageAction.UpdateApp> {

    /**
     * UpdateApp holds no state, so every read returns the same object. The one int is still read
     * so that later reads start after it.
     */
    override fun createFromParcel(parcel: Parcel): MessageAction.UpdateApp {
        parcel.readInt() // simply consume the parcel
        return MessageAction.UpdateApp
    }

    override fun newArray(size: Int) = arrayOfNulls<MessageAction.UpdateApp>(size)
}
