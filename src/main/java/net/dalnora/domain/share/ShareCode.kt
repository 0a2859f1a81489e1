/*
 * Pairs a share code string with an expiry that defaults to null.
 */
package net.dalnora.domain.share

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareCode constructor(val code: String, val expiresAt: Date? = null) : Parcelable
