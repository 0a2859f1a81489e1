/*
 * Rebuilds Action values from parcels, using the constant name that Action writes.
 */
package net.dalnora.app.ui.appwidget.view

import android.os.Parcel
import android.os.Parcelable

class ActionCreator : Parcelable.Creator<DalnoraAppWidgetInteractionReceiver.Action> {
    override fun createFromParcel(parcel: Parcel): DalnoraAppWidgetInteractionReceiver.Action {
        // valueOf throws for an unknown name; a null string throws first.
        return DalnoraAppWidgetInteractionReceiver.Action.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<DalnoraAppWidgetInteractionReceiver.Action?> {
        return arrayOfNulls(size)
    }
}
