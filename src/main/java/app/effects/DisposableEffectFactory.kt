/*
 * Produces Compose DisposableEffect bodies, chosen by kind. Each body registers a listener on
 * setup and returns an onDispose handle that undoes that registration when the effect leaves
 * composition. Kind 0 enables an OrientationTracker. Kind 1 listens for Bluetooth adapter state
 * changes through StateSetter 8. Any other kind listens for location service changes through
 * StateSetter 10. Kinds other than 0 also push the current state at once through the callback in
 * stateHolder, so the state is correct before any broadcast arrives.
 */
package app.effects

import android.content.Context
import android.content.IntentFilter
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.DisposableEffectScope as j0
import app.coroutines.StateSetter
import com.google.android.play.core.appupdate.b_2
import receivers.LocationServiceStateReceiver
import receivers.ToggleStateReceiver
import app.util7.SharedHelpers as UiHelpers

class DisposableEffectFactory(
    val ctx: Context,
    val stateHolder: a1_2,
    val kind: Int
) : (j0) -> Any?
{
    override fun invoke(scope: j0): Any?
    {
        when (kind)
        {
            0    ->
            {
                val listener = OrientationTracker(ctx, stateHolder)
                listener.enable()
                return scope.onDispose { listener.disable() }
            }

            1    ->
            {
                val setter = StateSetter(stateHolder, 8)
                // Every state the receiver reports is routed through setter rather than written
                // directly.
                val receiver = ToggleStateReceiver(ctx) { setter(it) }
                // Register only once for adapter state changes.
                if (!receiver.enabled)
                {
                    b_2.o0("BluetoothStateReceiver -> this")
                    val filter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
                    receiver.context.registerReceiver(receiver, filter)
                    receiver.enabled = true
                }
                (stateHolder.value as (Any?) -> Any?)(UiHelpers.isBluetoothEnabled(ctx))
                return scope.onDispose {
                    // The enabled flag prevents a second unregisterReceiver call, which Android
                    // rejects with IllegalArgumentException.
                    if (receiver.enabled) {
                        receiver.context.unregisterReceiver(receiver)
                        receiver.enabled = false
                    }
                }
            }

            else ->
            {
                val setter = StateSetter(stateHolder, 10)
                val receiver = LocationServiceStateReceiver(ctx) { setter(it) }
                receiver.register()
                (stateHolder.value as (Any?) -> Any?)(b_2.l0(ctx))
                return scope.onDispose { receiver.unregister() }
            }
        }
    }
}
