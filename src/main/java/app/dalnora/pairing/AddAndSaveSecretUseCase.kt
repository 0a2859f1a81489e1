/*
 * Sends a Pairing state labelled "Add and Save" for the tracker being added, then returns the
 * result of the repository's addAndSave with the chosen config, the add info and the save request.
 * The same invoker is passed on, so the repository can keep reporting states.
 */
package app.dalnora.pairing

import app.ble.config.BleDalnoraConfig as BleTrackerConfig
import repository.TrackerRepository
import request.SaveSecretRequest
import pairing.Pairing
import kotlin.jvm.internal.Ref

class AddAndSaveSecretUseCase(
    private val invoker: suspend (Any) -> Unit,
    private val secret: BleTrackerConfig,
    private val colorRef: Ref.ObjectRef<*>,
    private val repository: TrackerRepository,
    private val faceRef: Ref.ObjectRef<*>,
    private val saveRequest: SaveSecretRequest,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // The state names the ID in secret, while the config that gets saved is read from faceRef
        // at call time.
        invoker(
            Pairing(
                secret.dalnoraId,
                secret.serialNumber,
                (colorRef.element as AddDalnoraInfo).appearance,
                "Add and Save"
            )
        )
        // colorRef must hold AddDalnoraInfo and faceRef a BleTrackerConfig when invoked, or the
        // casts throw.
        return repository.addAndSave(
            faceRef.element as BleTrackerConfig,
            colorRef.element as AddDalnoraInfo,
            saveRequest,
            invoker
        )
    }
}
