/*
 * Wraps a string place identifier so it can be passed in Parcels.
 */
package net.dalnora.domain.place

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceId(val id: String) : Parcelable
