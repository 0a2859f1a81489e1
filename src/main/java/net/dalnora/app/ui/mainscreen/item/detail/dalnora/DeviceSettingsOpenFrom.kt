/*
 * Where device settings were opened from, as a Parcelable enum stored by constant name and
 * restored with valueOf.
 */
package net.dalnora.app.ui.mainscreen.item.detail.dalnora

import android.os.Parcel
import android.os.Parcelable

enum class DeviceSettingsOpenFrom : Parcelable {
    Name, Menu;

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DeviceSettingsOpenFrom> {
        /**
         * A null or unknown name throws rather than giving a default.
         */
        override fun createFromParcel(source: Parcel): DeviceSettingsOpenFrom =
            DeviceSettingsOpenFrom.valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<DeviceSettingsOpenFrom?> = arrayOfNulls(size)
    }
}
