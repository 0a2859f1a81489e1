/*
 * Reacts to changes of an observed property by updating one of two targets chosen by the
 * constructor used. A DeviceDetailStateButton shows the child and enabled state carried by a
 * DeviceDetailButtonState. A FlagListener is notified when the new value is true. The stored kind
 * selects the branch in y, and any other kind throws.
 */
package app.devicedetail

import androidx.compose.foundation.lazy.layout.k0_2

import kotlin.reflect.KProperty

import net.dalnora.app.ui.mainscreen.item.detail.device.DeviceDetailStateButton

import trigger.FlagListener

class DetailStateObserver : k0_2 {
    // Selects which kind of target is updated: 0 device button, 1 flag listener, 2 dalnora button.
    val kind: Int
    val target: Any

    constructor(listener: FlagListener) : super(false, 6) {
        kind = 1
        target = listener
    }

    override fun y(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> {
                // These casts assume the value type matches the kind; a mismatched value throws
                // ClassCastException rather than being ignored.
                val state = newValue as DeviceDetailButtonState
                val button = target as DeviceDetailStateButton
                button.displayedChild = button._viewMapping.indexOfValue(state.viewId)
                button.currentView.isEnabled = state.isEnabled
            }
            1 -> {
                // A false value does nothing, so the listener fires only on changes that end at
                // true.
                if (newValue as Boolean) {
                    (target as FlagListener).onFlagSet()
                }
            }
            // Kind 2 (dalnora button) is in DetailStateObserverUnbuiltKinds.kt; no file constructs it.
            else -> throw NoWhenBranchMatchedException()
        }
    }

    constructor(button: DeviceDetailStateButton) : super(DeviceDetailButtonState.START_DEVICE_RING, 6) {
        kind = 0
        target = button
    }
}
