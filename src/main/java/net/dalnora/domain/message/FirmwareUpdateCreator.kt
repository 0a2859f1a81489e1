/*
 * Rebuilds a FirmwareUpdate from a parcel, and serves as the CREATOR that FirmwareUpdate exposes.
 */
package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageAction.FirmwareUpdate

/**
 * Reads the DalnoraId inline, matching FirmwareUpdate.writeToParcel, which writes no class marker.
 */
class FirmwareUpdateCreator : Parcelable.Creator<FirmwareUpdate> {
    /**
     * parcelableCreator fetches DalnoraId's own creator, so the fields are read exactly as
     * DalnoraId.writeToParcel wrote them.
     */
    override fun createFromParcel(parcel: Parcel) = FirmwareUpdate(
        relatedDalnoraId = parcelableCreator<DalnoraId>().createFromParcel(parcel)
    )

    override fun newArray(size: Int) = arrayOfNulls<FirmwareUpdate>(size)
}
