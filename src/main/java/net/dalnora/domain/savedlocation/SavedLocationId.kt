/*
 * Wraps a Long id as a GenericId that can also be parcelled.
 */
package net.dalnora.domain.savedlocation

import android.os.Parcelable

import app.id.GenericId

import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedLocationId(override val longId: Long) : GenericId, Parcelable
