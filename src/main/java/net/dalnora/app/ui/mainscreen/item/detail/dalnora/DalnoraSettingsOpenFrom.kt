/*
 * Where dalnora settings were opened from, as a Parcelable enum that writes each constant's name
 * and reads it back with valueOf.
 */
package net.dalnora.app.ui.mainscreen.item.detail.dalnora

import android.os.Parcel
import android.os.Parcelable

enum class DalnoraSettingsOpenFrom : Parcelable {
    DalnoraTag, DalnoraName, DetailMenuItem;

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DalnoraSettingsOpenFrom> {
        override fun createFromParcel(source: Parcel): DalnoraSettingsOpenFrom =
            DalnoraSettingsOpenFrom.valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<DalnoraSettingsOpenFrom?> = arrayOfNulls(size)
    }
}
