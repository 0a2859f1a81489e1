package net.dalnora.app.assistantnotification

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Decides when the CyteRia (connection assistant) notification is shown. Its checks run on
 * [coroutineScope], the application's scope: CyteRiaConditionsCheckWorker launches one there on
 * each run, and the application hands the control to its start task.
 */
class CyteRiaNotificationControl(
    val context: Context,
    val coroutineScope: CoroutineScope,
)
