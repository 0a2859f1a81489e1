package devicetext

import android.content.Context
import app.devicedetail.DetailDevice
import details.SharedWithMe
import net.dalnora.app.R

/**
 * The line under a device's name on its detail card: "shared" for a device another user shares
 * with the user, nothing for the user's own.
 */
fun deviceSubtitle(device: DetailDevice, context: Context): CharSequence =
    if (device.state == SharedWithMe) context.getString(R.string.ShareShared_DeviceDescriptionLabel) else ""
