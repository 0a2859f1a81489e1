/*
 * Builds the location-permission instruction text with the quoted permission label emphasized, and
 * provides two Compose geometry helpers. containsPoint tests a point packed into a Long against a
 * rectangle. readRect gives a layout's visible window bounds in that layout's own coordinates.
 */
package app.permission3

import android.content.Context
import app.logging.TextStyling.emphasize as boldSubstrings
import net.dalnora.app.R
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.LayoutCoordinates as x_2
import androidx.compose.ui.geometry.Rect as c_2
import app.permission3.PermissionFlows.getQuotedLocationPermissionString

fun getLocationPermissionText(context: Context, isSplit: Boolean): CharSequence {
    val quotedPermissionString = getQuotedLocationPermissionString(context, context.getString(R.string.AddDalnora_LocationPermissions_Allow))
    // With isSplit, the format takes two arguments: the physical-activity permission name, then
    // the quoted label. Otherwise it takes only the quoted label.
    val resId = if (isSplit) R.string.Permission_Instructions_Settings_Format else R.string.CyteRia_LocationPermissions_Hint_Format
    val args = if (isSplit) {
        arrayOf(context.getString(R.string.AndroidSystemName_Permission_PhysicalActivity), quotedPermissionString)
    } else arrayOf(quotedPermissionString)
    
    // Only occurrences of the quoted label inside the formatted string are emphasized.
    return boldSubstrings(context.getString(resId, *args), false, quotedPermissionString)
}

fun containsPoint(point: Long, rect: c_2): Boolean {
    val left = rect.left
    val right = rect.right
    // The point holds x as float bits in its high 32 bits and y in its low 32 bits. All four edges
    // count as inside, so a point exactly on the border returns true.
    val x = Float.fromBits((point shr 32).toInt())
    return left <= x && x <= right && rect.top <= Float.fromBits((point and 0xFFFFFFFFL).toInt()) && Float.fromBits((point and 0xFFFFFFFFL).toInt()) <= rect.bottom
}

fun readRect(httpMethod: x_2): c_2 {
    // The visible bounds in the window, mapped back to local coordinates corner by corner.
    val clipHelper = httpMethod.boundsInWindow()
    val min = httpMethod.windowToLocal(clipHelper.topLeft)
    var maxVal = clipHelper.right
    var bitsRow = clipHelper.bottom
    val max = httpMethod.windowToLocal(Offset(maxVal, bitsRow))

    // The rectangle runs from the mapped top-left corner to the mapped bottom-right corner.
    return c_2(
        min.x,
        min.y,
        max.x,
        max.y
    )
}
