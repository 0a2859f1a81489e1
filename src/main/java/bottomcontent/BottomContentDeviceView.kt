package bottomcontent

import android.content.Context
import android.view.View
import app.devicedetail.DeviceDetailFragment
import net.dalnora.app.databinding.BottomContentDeviceBinding
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DeviceSettingsOpenFrom

/**
 * The rows under the device detail card ([binding] over [view]); the settings row opens the
 * device's customize screen. [target] is the context the rows' texts are read in.
 */
class BottomContentDeviceView(
    val target: Context,
    view: View,
    val fragment: DeviceDetailFragment,
) {
    val binding: BottomContentDeviceBinding = BottomContentDeviceBinding.bind(view)

    init {
        binding.settingsRowView.setOnClickListener { fragment.openCustomizeDevice(DeviceSettingsOpenFrom.Menu) }
    }
}
