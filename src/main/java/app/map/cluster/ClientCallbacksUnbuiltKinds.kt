// Kinds of ClientCallbacks that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/map/cluster/ClientCallbacks.kt: the secondary constructors (kind 4 from a PreferencesStore,
// kind 1 from a BleDeviceManager; no file calls either) and onSuccess/onError with the supertype CompletionCallback
// (they cast delegate to MultiPurposeHolder; files construct ClientCallbacks only as ClientCallbacks(mapControls, 0)
// in MainScreenActivity and ClientCallbacks(authenticationCommands, 6) in ComponentProvider, and pass neither as a
// CompletionCallback).

package app.map.cluster

// Imports these lines use in ClientCallbacks.kt:
import app.ble.config.BleDalnoraConfig as BleDeviceConfig
import app.ble.config.BleDeviceManager
import app.ble.connection.CompletionCallback
import app.compat2.IntrinsicsUtils
import app.dalnora.core.MultiPurposeHolder
import app.coroutines.ResultSink
import app.logging.Logger2
import app.dalnora.storage.PreferencesStore
import net.dalnora.ble.domain.exception.BleRequestFailedException

    /**
     * Kinds: 4 from a PreferencesStore, 1 from a BleDeviceManager, 8 from forConsent, and 11
     * selects ResourceFileLoader. Each method casts delegate to its own type, so a call that
     * doesn't match the delegate throws ClassCastException.
     */
    constructor(keyValueLocalDataSource: PreferencesStore) : this(keyValueLocalDataSource, 4)

    constructor(bleDalnoraManager: BleDeviceManager) : this(bleDalnoraManager, 1)

    /**
     * Resumes the sink held in the holder's primary slot with Unit.
     */
    override fun onSuccess() {
        delegate as MultiPurposeHolder
        (delegate.primary as ResultSink).resume(Unit)
    }

    override fun onError(e: Exception) {
        delegate as MultiPurposeHolder
        if (Logger2.isLoggable(6)) {
            Logger2.log(6, "Failed to set slow connection interval.", e)
        }
        (delegate.primary as ResultSink).resume(
            IntrinsicsUtils.createFailure(BleRequestFailedException("Failed to set slow connection interval for ${(delegate.secondary as BleDeviceConfig).bluetoothAddress}", e))
        )
    }
