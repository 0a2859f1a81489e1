package tasks

import android.view.View
import android.widget.ScrollView
import app.ble.task.CustomizeDalnoraFragment
import app.ble.task.FragmentArgumentProvider
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom

/**
 * A job run once before the first draw of [view]; [kind] selects it (only kind 27 is built):
 * - 27: the dalnora settings screen scrolls its [view] (the scroll container) to the row the screen
 *   was opened for: the tag row when opened from the tag, the name row when opened from the name;
 *   opened from the detail menu it stays at the top.
 */
class ScrollTask(
    private val view: View,
    private val owner: Any?,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            27 -> {
                val fragment = owner as CustomizeDalnoraFragment
                val target = when (FragmentArgumentProvider(fragment, 1).invoke() as DalnoraSettingsOpenFrom) {
                    DalnoraSettingsOpenFrom.DalnoraTag -> fragment.binding.changeTag
                    DalnoraSettingsOpenFrom.DalnoraName -> fragment.binding.namePreference
                    DalnoraSettingsOpenFrom.DetailMenuItem -> null
                }
                if (target != null) {
                    (view as ScrollView).scrollTo(0, target.top)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
