/*
 * Restores an AssistantType from the constant name stored in a parcel. A null string throws at !!,
 * and an unknown name makes valueOf throw.
 */
package net.dalnora.app.ui.assistant

import android.os.Parcel
import android.os.Parcelable
import net.dalnora.app.ui.assistant.AssistantActivity.AssistantType

class AssistantTypeCreator : Parcelable.Creator<AssistantType> {
    override fun createFromParcel(source: Parcel): AssistantType {
        return AssistantType.valueOf(source.readString()!!)
    }

    override fun newArray(size: Int): Array<AssistantType?> {
        return arrayOfNulls(size)
    }
}
