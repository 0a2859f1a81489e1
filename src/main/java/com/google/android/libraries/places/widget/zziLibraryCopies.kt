// Copies of library internals that no code of the program calls, moved out of zzi.kt; left out of the build.
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

import app.parcelable.ParcelCreator as IndexedParcelCreator

import placefields.PlaceField

class zzi(
    private val content: List<PlaceField>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(content.size)
        for (field in content) {
            // Only each element's name is written, after the count. An empty list writes just 0.
            dest.writeString(field.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is zzi) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        val result = content.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParcelableContentList(content=$content)"
    }

    fun zza(): List<PlaceField> {
        return content
    }

    companion object {
        /**
         * Index 16 is the only thing that sets this creator apart from zzam (15) and zzs (17),
         * which use the same IndexedParcelCreator type.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<zzi> = IndexedParcelCreator(16) as Parcelable.Creator<zzi>
    }
}
