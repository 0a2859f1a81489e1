// Kinds of TaggedDispatcher2 that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/adapter/TaggedDispatcher2.kt: the KeyValueLocalDataSource constructor (kind 1), onSignal
// (signals.Signal target), runUpdate (toggles.ToggleController target) and the kind-28 branches of onError / onWritten
// (passkey writer, tag jx.b). No file constructs TaggedDispatcher2 with these kinds or targets, and their names
// (storage.KeyValueLocalDataSource, signals.Signal, toggles.ToggleController, holders.WriterHolder, passkeys.PasskeyWriter)
// exist nowhere.
package app.adapter

import diagnostics.Diag
import holders.WriterHolder
import kotlinx.coroutines.launch
import passkeys.PasskeyWriter
import signals.Signal
import storage.KeyValueLocalDataSource
import toggles.ToggleController

class TaggedDispatcher2UnbuiltKinds {
    constructor(store: KeyValueLocalDataSource) : this(store, 1)

    override fun onSignal(value: Any?) {
        (target as Signal).fire()
    }

    suspend fun runUpdate(enabled: Boolean) {
        val controller = target as ToggleController
        // join suspends the caller until the update launched in the controller's scope has
        // finished.
        controller.scope.launch { controller.update(enabled) }.join()
    }

    // kind-28 branch of onError:
            28 -> {
                Diag.error(
                    "jx.b",
                    "Error writing passkey.",
                    e,
                )
                val it = (target as WriterHolder).writer as PasskeyWriter
                // The writer is reset before its listener is told of the failure.
                it.reset()
                it.listener.onResult(2)
            }

    // kind-28 branch of onWritten:
            28 -> Diag.info("jx.b", "Passkey written.")

}
