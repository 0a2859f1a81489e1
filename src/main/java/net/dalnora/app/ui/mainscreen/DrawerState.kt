/*
 * Enum of drawer modes that makes itself Parcelable by writing its constant name and reading it
 * back with valueOf.
 */
package net.dalnora.app.ui.mainscreen

import android.os.Parcel
import android.os.Parcelable

enum class DrawerState() : Parcelable {
    NONE,
    LIST,
    DETAIL,
    DETAIL_FIND_HUB,
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The name is stored rather than the ordinal, so reordering the constants does not change
        // how they read back. Renaming a constant does.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DrawerState> {
        override fun createFromParcel(parcel: Parcel): DrawerState {
            // An unknown name throws IllegalArgumentException, and a null string throws
            // NullPointerException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DrawerState?> {
            return arrayOfNulls(size)
        }
    }
}
