package app.ble.task

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Reads the fragment's required arguments under the same keys the activity intent uses. Index 0
 * gives the DalnoraId, and any other index gives the open-from value.
 */
class FragmentArgumentProvider(
    private val fragment: CustomizeDalnoraFragment,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any =
        when (index) {
            // A missing argument throws a NullPointerException here.
            0 -> com.google.android.gms.location.b_2.d0(fragment.Y(), "dalnora_id", DalnoraId::class.java)!!
                    as DalnoraId
            else -> com.google.android.gms.location.b_2.d0(
                fragment.Y(),
                "dalnora_settings_open_from",
                DalnoraSettingsOpenFrom::class.java
            )!! as DalnoraSettingsOpenFrom
        }
}
