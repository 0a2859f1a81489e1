/*
 * Rebuilds a RemoveDalnora by reading the inline DalnoraId, then the name and then the product
 * name, the order in which RemoveDalnora.writeToParcel writes them.
 */
package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageAction.RemoveDalnora

class RemoveDalnoraCreator : Parcelable.Creator<RemoveDalnora> {
    /**
     * requireNotNull turns a null string into an IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel) = RemoveDalnora(
        relatedDalnoraId = parcelableCreator<DalnoraId>().createFromParcel(parcel),
        relatedDalnoraName = requireNotNull(parcel.readString()),
        relatedDalnoraProductName = requireNotNull(parcel.readString())
    )

    override fun newArray(size: Int) = arrayOfNulls<RemoveDalnora>(size)
}
