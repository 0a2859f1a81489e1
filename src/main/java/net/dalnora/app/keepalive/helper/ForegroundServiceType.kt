/*
 * Wraps a foreground service type integer in an inline value class so it can travel as a
 * Parcelable intent extra. writeToParcel writes the single int, and CREATOR reads it back.
 */
package net.dalnora.app.keepalive.helper

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline

@JvmInline
value class ForegroundServiceType(val type: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForegroundServiceType> =
            object : Parcelable.Creator<ForegroundServiceType> {
                override fun createFromParcel(source: Parcel): ForegroundServiceType =
                    ForegroundServiceType(source.readInt())

                override fun newArray(size: Int): Array<ForegroundServiceType?> = arrayOfNulls(size)
            }
    }
}
