package app.colors

import app.model5.DalnoraColor
import com.google.android.gms.internal.measurement.x3_2

/** The colour's main value as an ARGB colour int (a stored value without alpha bits is opaque). */
fun DalnoraColor.rgbOf(): Int = x3_2.p(this)

/** The colour's secondary value as an ARGB colour int, read the same way as [rgbOf]. */
fun DalnoraColor.rgbSecondaryOf(): Int {
    val argb = rgbSecondary.toInt()
    return if ((rgbSecondary ushr 24) and 0xffL == 0L) argb or 0xff000000.toInt() else argb
}
