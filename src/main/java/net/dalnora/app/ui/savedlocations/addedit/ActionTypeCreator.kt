/*
 * Rebuilds an ActionType from a parcel by reading back the constant name that
 * ActionType.writeToParcel wrote.
 */
package net.dalnora.app.ui.savedlocations.addedit

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditSavedLocationActivity.ActionType

internal class ActionTypeCreator : Parcelable.Creator<ActionType> {
    override fun createFromParcel(parcel: Parcel): ActionType {
        // A missing string or an unknown name throws.
        return ActionType.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ActionType?> {
        return arrayOfNulls(size)
    }
}
