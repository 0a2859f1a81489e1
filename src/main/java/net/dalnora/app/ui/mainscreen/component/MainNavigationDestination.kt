/*
 * Main-screen navigation targets as a Parcelable enum: each constant is written as its name and
 * restored with valueOf, so the constant names are what the parcel holds.
 */
package net.dalnora.app.ui.mainscreen.component

import android.os.Parcel
import android.os.Parcelable

enum class MainNavigationDestination : Parcelable {
    ITEMS, MAP, SETTINGS, SHOP;

    override fun describeContents(): Int = 0
    /**
     * Only the name is written, and flags are ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MainNavigationDestination> {
        override fun createFromParcel(source: Parcel): MainNavigationDestination =
            MainNavigationDestination.valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<MainNavigationDestination?> = arrayOfNulls(size)
    }
}
