package app.battery

import extras.IntentExtras
import app.ui.func.ThunkFunction
import net.dalnora.app.ui.battery.BatteryTutorialActivity
import net.dalnora.app.ui.enums.ActivityOpenedFrom
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Kind 0 yields the required dalnora id; every other kind yields the opened-from extra, which may
 * be null.
 */
internal class IntentExtrasProvider(val kind: Int, val activity: BatteryTutorialActivity) : ThunkFunction<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The !! below makes an absent or null dalnora id throw NullPointerException.
                val dalnoraId = IntentExtras.getParcelable(activity.intent, "extra_dalnora_id", DalnoraId::class.java) as DalnoraId?
                return dalnoraId!!
            }

            else -> {
                return IntentExtras.getParcelable(activity.intent, "openedFrom", ActivityOpenedFrom::class.java) as ActivityOpenedFrom?
            }
        }
    }
}
