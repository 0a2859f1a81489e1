package app.devicedetail

import android.content.Context
import android.widget.PopupMenu
import databinding.FragmentDeviceDetailBinding

/**
 * The detail card of DeviceDetailFragment: its [binding] and [context], and the popup of the name
 * ([namePopup], made the first time the details are shown and opened by tapping the name).
 */
class DeviceDetailCard(
    val context: Context,
    val binding: FragmentDeviceDetailBinding,
    val fragment: DeviceDetailFragment,
) {
    var namePopup: PopupMenu? = null
}
