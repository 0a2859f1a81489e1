// Kinds of EventSubscriptionLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Modes 1 (found events: the DeviceManager's tracker events emitter, for DalnoraFoundHandler) and 2 (in-range events,
// SwitchingProvider id 130) are built in EventSubscriptionLambda.kt; mode 0 (BLE events) by nothing.

package app.dalnora.events

import callbacks.BleEventCallback

        when (mode) {
            0 -> {
                // Each slot takes one collector; a second collection while the first is still
                // active throws.
                if (deviceManager.bleEventsCallback != null) {
                    throw IllegalStateException(
                        "getDalnoraBLEEvents must only be called from one place!",
                    )
                }
                deviceManager.bleEventsCallback =
                    BleEventCallback(
                        26,
                        handler,
                        receiver,
                    )
                // Suspends until the channel is closed or the collector is cancelled; then the
                // remover runs with this mode's index.
                receiver.awaitClose(CallbackRemover(handler, 0))
            }
        }
