/*
 * Wraps a packed ARGB color int in a value class that can be parcelled and serialized.
 */
package net.dalnora.app.ui.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@JvmInline
value class ColorArgb(val argb: Int) : Parcelable
