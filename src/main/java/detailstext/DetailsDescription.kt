package detailstext

import android.content.Context
import app.devicedetail.DeviceDetailsState

/**
 * The description of a device on its detail card: its model and operating system, e.g.
 * "Pixel 7, Android"; either part is left out when empty.
 */
@Suppress("UNUSED_PARAMETER")
fun detailsDescription(details: DeviceDetailsState, context: Context): CharSequence =
    listOf(details.model, details.osName).filter { it.isNotEmpty() }.joinToString(", ")
