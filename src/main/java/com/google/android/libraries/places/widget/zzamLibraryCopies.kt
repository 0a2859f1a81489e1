// Copies of library internals that no code of the program calls, moved out of zzam.kt; left out of the build.
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

import app.parcelable.ParcelCreator as IndexedParcelCreator

import placefields.PlaceDataField

class zzam(
    private val content: List<PlaceDataField>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout is the element count, then each element's name in list order. An empty list
        // writes only 0.
        dest.writeInt(content.size)
        for (field in content) {
            dest.writeString(field.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is zzam) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        val result = content.hashCode()
        return result
    }

    override fun toString(): String {
        // zzi and zzs use the same label, so log output does not show which of the three it came
        // from.
        return "ParcelableContentList(content=$content)"
    }

    fun zza(): List<PlaceDataField> {
        return content
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<zzam> = IndexedParcelCreator(15) as Parcelable.Creator<zzam>
    }
}
