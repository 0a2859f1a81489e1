package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageAction.OpenBatteryLowHelpGuide

/**
 * Reads the DalnoraId inline, matching OpenBatteryLowHelpGuide.writeToParcel, which writes no
 * class or null marker.
 */
class OpenBatteryLowHelpGuideCreator : Parcelable.Creator<OpenBatteryLowHelpGuide> {
    override fun createFromParcel(parcel: Parcel) = OpenBatteryLowHelpGuide(
        relatedDalnoraId = parcelableCreator<DalnoraId>().createFromParcel(parcel)
    )

    override fun newArray(size: Int) = arrayOfNulls<OpenBatteryLowHelpGuide>(size)
}
