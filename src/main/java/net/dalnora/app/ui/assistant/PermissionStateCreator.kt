/*
 * Restores a PermissionInSettingsState from the constant name stored in a parcel. A null string
 * throws at !!, and an unknown name makes valueOf throw IllegalArgumentException.
 */
package net.dalnora.app.ui.assistant

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.app.ui.assistant.AssistantActivity.PermissionInSettingsState

class PermissionStateCreator : Parcelable.Creator<PermissionInSettingsState> {
    override fun createFromParcel(source: Parcel): PermissionInSettingsState {
        return PermissionInSettingsState.valueOf(source.readString()!!)
    }

    override fun newArray(size: Int): Array<PermissionInSettingsState?> {
        return arrayOfNulls(size)
    }
}
