/*
 * Wraps a Short sound number in a parcelable data class, so ids with equal numbers are equal.
 */
package net.dalnora.domain.dalnora.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DalnoraSoundId(val id: Short) : Parcelable
