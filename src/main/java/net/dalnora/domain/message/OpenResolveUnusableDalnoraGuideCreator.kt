/*
 * Rebuilds an OpenResolveUnusableDalnoraGuide by reading, in its writer's order, the inline
 * DalnoraId, the name string and the state's enum name.
 */
package net.dalnora.domain.message

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageAction.OpenResolveUnusableDalnoraGuide
import status.ChipoloUnusableState

class OpenResolveUnusableDalnoraGuideCreator : Parcelable.Creator<OpenResolveUnusableDalnoraGuide> {
    /**
     * A null string fails requireNotNull, and a name matching no ChipoloUnusableState constant
     * makes valueOf throw, so a malformed parcel raises IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel) = OpenResolveUnusableDalnoraGuide(
        relatedDalnoraId = parcelableCreator<DalnoraId>().createFromParcel(parcel),
        relatedDalnoraName = requireNotNull(parcel.readString()),
        dalnoraUnusableState = ChipoloUnusableState.valueOf(requireNotNull(parcel.readString()))
    )

    override fun newArray(size: Int) = arrayOfNulls<OpenResolveUnusableDalnoraGuide>(size)
}
