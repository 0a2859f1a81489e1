package intents

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity
import net.dalnora.domain.dalnora.DalnoraId

/** Intents that open the app's own screens. */
object ChipoloIntents {
    /**
     * Opens the customize screen of a tracker. It requires both extras: "dalnora_id" and
     * "dalnora_settings_open_from" (where the screen was opened from, for analytics).
     */
    @JvmStatic
    internal fun customizeDalnora(context: Context, dalnoraId: DalnoraId, openFrom: DalnoraSettingsOpenFrom): Intent =
        Intent(context, CustomizeDalnoraActivity::class.java)
            .putExtra("dalnora_id", dalnoraId)
            // Put as Parcelable (it is also Serializable, being an enum): the screen reads it as one.
            .putExtra("dalnora_settings_open_from", openFrom as Parcelable)
}
