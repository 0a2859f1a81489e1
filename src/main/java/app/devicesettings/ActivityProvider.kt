/*
 * Returns, per the index fixed at construction, a new CustomizeDeviceActivity binding (0), its
 * view-model factory (1), its view-model store (2) or its creation extras (any other index).
 */
package app.devicesettings

import databinding.ActivityCustomizeDeviceBinding
import net.dalnora.app.ui.settings.customize.device.CustomizeDeviceActivity

class ActivityProvider(
        val item: CustomizeDeviceActivity,
        val index: Int) : dn.a_2 {
    override fun b(): Any? {
        when (index) {
            // Index 0 inflates a fresh binding on every call.
            0 -> return ActivityCustomizeDeviceBinding.inflate(item.layoutInflater)
            1 -> return item.defaultViewModelProviderFactory
            2 -> return item.viewModelStore
            else -> return item.defaultViewModelCreationExtras
        }
    }
}
