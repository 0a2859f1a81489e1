/*
 * Rebuilds an OnStartIntentAction from a parcel by reading its constant name.
 */
package net.dalnora.app.ui.mainscreen

import android.os.Parcel
import android.os.Parcelable

class OnStartIntentActionCreator : Parcelable.Creator<MainScreenActivity.OnStartIntentAction> {
    override fun createFromParcel(parcel: Parcel): MainScreenActivity.OnStartIntentAction {
        // An unknown name throws IllegalArgumentException, and a missing string throws
        // NullPointerException.
        return MainScreenActivity.OnStartIntentAction.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<MainScreenActivity.OnStartIntentAction?> {
        return arrayOfNulls(size)
    }
}
