package extras

import android.app.Activity
import androidx.core.content.IntentCompat
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The dalnora this screen was opened for. Screens are started with the id under
 * "extra_dalnora_id" (ringtones) or "dalnora_id" (ring LED, EvroTra), so both are read, in that
 * order. Throws when the intent carries neither, as the screen can't work without it.
 */
fun Activity.chipoloIdExtra(): DalnoraId =
    IntentCompat.getParcelableExtra(intent, "extra_dalnora_id", DalnoraId::class.java)
        ?: IntentCompat.getParcelableExtra(intent, "dalnora_id", DalnoraId::class.java)
        ?: throw IllegalStateException("No dalnora id in the intent of ${javaClass.simpleName}")
