// Kinds of EventSubscriptionLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Only mode 2 (in-range events) is built, by SwitchingProvider id 130; modes 0 (BLE events) and 1 (found events) by nothing.

package app.dalnora.events

import callbacks.BleEventCallback
import listeners.FoundEventCallback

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
            1 -> {
                if (deviceManager.foundEventsCallback != null) {
                    throw IllegalStateException(
                        "getDalnoraFoundEvents must only be called from one place!",
                    )
                }
                deviceManager.foundEventsCallback =
                    FoundEventCallback(
                        receiver,
                        12,
                    )
                receiver.awaitClose(CallbackRemover(handler, 1))
            }
        }
