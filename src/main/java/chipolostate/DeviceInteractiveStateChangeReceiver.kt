package chipolostate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the phone's interactive state (screen on and in use) through the system's SCREEN_ON /
 * SCREEN_OFF broadcasts. [interactiveState] starts with the current state from PowerManager and
 * changes with each broadcast; the application hands its values to [InteractiveStateMonitor].
 * Built once by the component; the receiver is registered when it is built.
 */
class DeviceInteractiveStateChangeReceiver(val context: Context) : BroadcastReceiver() {

    private val state = MutableStateFlow(
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive,
    )

    val interactiveState: StateFlow<Boolean> = state

    init {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        context.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> state.value = true
            Intent.ACTION_SCREEN_OFF -> state.value = false
        }
    }
}
