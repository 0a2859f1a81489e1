/*
 * Wraps a long as a device id that serves as both a GenericId and an ItemId, and parcels it as
 * that one long: writeToParcel writes it and CREATOR reads it back, so both sides must change
 * together.
 */
package net.dalnora.domain.device

import android.os.Parcel
import android.os.Parcelable
import app.id.GenericId
import net.dalnora.domain.item.ItemId

data class DeviceId(
    override val longId: Long
) : GenericId,
    ItemId,
    Parcelable {

    companion object {
        /** Reads back the single long that writeToParcel writes. */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceId> = object : Parcelable.Creator<DeviceId> {
            override fun createFromParcel(parcel: Parcel): DeviceId = DeviceId(parcel.readLong())

            override fun newArray(size: Int): Array<DeviceId?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(longId)
        }
    }
}
