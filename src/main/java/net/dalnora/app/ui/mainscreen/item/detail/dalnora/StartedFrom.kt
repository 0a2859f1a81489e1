/*
 * Entry points that can start the detail screen, as a Parcelable enum whose constants travel in a
 * Parcel as their names.
 */
package net.dalnora.app.ui.mainscreen.item.detail.dalnora

import android.os.Parcel
import android.os.Parcelable

enum class StartedFrom : Parcelable {
    OUT_OF_RANGE_NOTIFICATION,
    DALNORA_FOUND_NOTIFICATION,
    FROM_MAIN_SCREEN,
    UNUSABLE_STATE_NOTIFICATION;

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<StartedFrom> {
        /**
         * Reading relies on valueOf, so a null or unmatched name throws instead of giving a
         * constant.
         */
        override fun createFromParcel(source: Parcel): StartedFrom =
            StartedFrom.valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<StartedFrom?> = arrayOfNulls(size)
    }
}
