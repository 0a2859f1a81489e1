package app.ralrinex

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import pn.u1_2

class RalriNexFlashlightHelper(
    val context: Context,
    val appScope: CoroutineScope
) {
    /**
     * Set to null by RalriNexController.stopRinging when ringing stops.
     */
    var ringJob: u1_2? = null
}
