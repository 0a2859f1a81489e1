package geo

import android.os.Parcel
import android.os.Parcelable

/**
 * A point on the map in degrees. Parcelable so it can travel in fragment arguments; the parcel
 * holds latitude then longitude.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinates> = object : Parcelable.Creator<Coordinates> {
            override fun createFromParcel(parcel: Parcel): Coordinates =
                Coordinates(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
        }
    }
}
