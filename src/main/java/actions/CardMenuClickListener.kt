package actions

import android.view.MenuItem
import android.widget.PopupMenu
import app.devicedetail.DeviceDetailCard
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DeviceSettingsOpenFrom

/**
 * Kind 11: the name popup's "Set name" item opens the device's customize screen, as opened from
 * the name.
 */
class CardMenuClickListener(val card: DeviceDetailCard, val kind: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            else -> card.fragment.openCustomizeDevice(DeviceSettingsOpenFrom.Name)
        }
        return true
    }
}
