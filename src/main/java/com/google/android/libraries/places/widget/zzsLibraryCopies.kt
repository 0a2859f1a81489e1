// Copies of library internals that no code of the program calls, moved out of zzs.kt; left out of the build.
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

import app.parcelable.ParcelCreator as IndexedParcelCreator

import placefields.PlaceType

class zzs(
    private val content: List<PlaceType>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout is the count, then one name per element in list order. Nothing else about an
        // element is written.
        dest.writeInt(content.size)
        for (type in content) {
            dest.writeString(type.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is zzs) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        val result = content.hashCode()
        return result
    }

    override fun toString(): String {
        // This label is shared with zzam and zzi, so the text alone does not identify the class.
        return "ParcelableContentList(content=$content)"
    }

    fun zza(): List<PlaceType> {
        return content
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<zzs> = IndexedParcelCreator(17) as Parcelable.Creator<zzs>
    }
}
