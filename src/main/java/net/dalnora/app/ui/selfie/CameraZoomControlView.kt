/*
 * Lets a two-value zoom setting travel in a Parcel: only the constant's name is written, and
 * CREATOR maps it back through valueOf.
 */
package net.dalnora.app.ui.selfie

import android.os.Parcel
import android.os.Parcelable

class CameraZoomControlView {

	enum class ZoomLevel(
		val level: Float
	) : Parcelable {
		ZOOM_1X(1.0f),
		ZOOM_2X(2.0f);

		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(name)
		}

		companion object {
			// Restores the level from the name written by writeToParcel.
			@JvmField
			val CREATOR: Parcelable.Creator<ZoomLevel> =
				object : Parcelable.Creator<ZoomLevel> {
					// A null name fails checkNotNull and an unknown one fails valueOf, so no
					// default level is chosen.
					override fun createFromParcel(source: Parcel): ZoomLevel =
						valueOf(checkNotNull(source.readString()))

					override fun newArray(size: Int): Array<ZoomLevel?> = arrayOfNulls(size)
				}
		}
	}
}
