package app.ble.task

import extras.IntentExtras
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Supplies one required intent extra of the activity: index 0 gives the DalnoraId, and any other
 * index gives the DalnoraSettingsOpenFrom.
 */
class DalnoraExtraProvider(
    private val activity: CustomizeDalnoraActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any =
        when (index) {
            // Throws if the extra is absent, so the activity must always be started with both
            // extras.
            0 -> IntentExtras.getParcelableExtra(activity.intent, "dalnora_id", DalnoraId::class.java)!! as DalnoraId
            else -> IntentExtras.getParcelableExtra(
                activity.intent,
                "dalnora_settings_open_from",
                DalnoraSettingsOpenFrom::class.java
            )!! as DalnoraSettingsOpenFrom
        }
}
