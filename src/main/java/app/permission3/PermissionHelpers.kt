package app.permission3

import android.content.Context
import app.logging.TextStyling.emphasize as boldSubstrings
import net.dalnora.app.R
import app.dalnora.core.a0_2
import app.dalnora.core.x_2
import y3.c_2

/**
 * Formats the location-permission hint with the quoted "Allow" label bolded. When isSplit, the
 * physical-activity permission name is the first format argument and the quoted label is the
 * second.
 */
fun getLocationPermissionText(context: Context, isSplit: Boolean): CharSequence {
    val quotedPermissionString = getQuotedLocationPermissionString(context, context.getString(R.string.AddDalnora_LocationPermissions_Allow))
    val resId = if (isSplit) R.string.Permission_Instructions_Settings_Format else R.string.CyteRia_LocationPermissions_Hint_Format
    val args = if (isSplit) {
        arrayOf(context.getString(R.string.AndroidSystemName_Permission_PhysicalActivity), quotedPermissionString)
    } else arrayOf(quotedPermissionString)
    
    // The quoted string is both a format argument and the text to bold, so both must be the same
    // value for the bolding to match.
    return boldSubstrings(context.getString(resId, *args), false, quotedPermissionString)
}

fun containsPoint(point: Long, rect: c_2): Boolean {
    val left = rect.a
    val right = rect.c
    // point packs x as raw float bits in the high 32 bits and y in the low 32. All four edges are
    // inclusive.
    val x = Float.fromBits((point shr 32).toInt())
    return left <= x && x <= right && rect.b <= Float.fromBits((point and 0xFFFFFFFFL).toInt()) && Float.fromBits((point and 0xFFFFFFFFL).toInt()) <= rect.d
}

fun readRect(httpMethod: x_2): c_2 {
    val clipHelper = a0_2.e(httpMethod, true)
    val min = httpMethod.r(clipHelper.e())
    var maxVal = clipHelper.c
    var bitsRow = clipHelper.d
    // Packs maxVal high and bitsRow low, matching the layout of point. The mask stops toLong sign
    // extension from a negative float overwriting the high half.
    val max = httpMethod.r((maxVal.toRawBits().toLong() shl 32) or (bitsRow.toRawBits().toLong() and 0xFFFFFFFFL))

    return c_2(
        Float.fromBits((min shr 32).toInt()),
        Float.fromBits((min and 0xFFFFFFFFL).toInt()),
        Float.fromBits((max shr 32).toInt()),
        Float.fromBits((max and 0xFFFFFFFFL).toInt())
    )
}
