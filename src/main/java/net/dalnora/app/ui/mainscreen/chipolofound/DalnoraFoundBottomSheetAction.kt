/*
 * Bottom-sheet outcomes as an enum that crosses a Parcel by constant name, so reading it back
 * gives the same constant.
 */
package net.dalnora.app.ui.mainscreen.chipolofound

import android.os.Parcel
import android.os.Parcelable

internal enum class DalnoraFoundBottomSheetAction : Parcelable {
    OnContinueClick, OnCancelClick;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DalnoraFoundBottomSheetAction> {
        override fun createFromParcel(source: Parcel): DalnoraFoundBottomSheetAction =
            DalnoraFoundBottomSheetAction.valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<DalnoraFoundBottomSheetAction?> = arrayOfNulls(size)
    }
}
