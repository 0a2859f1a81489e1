package app.dalnora.pairing

import app.ble.config.BleDalnoraConfig
import pairing.PairingMode
import pairingflow.DalnoraPairingFlow

/** Reports [PairingMode.RePairing] through [onStep], then continues re-pairing [dalnora]. */
internal fun continueRePairingBlock(
    flow: DalnoraPairingFlow,
    dalnora: BleDalnoraConfig,
    onStep: suspend (PairingMode) -> Unit
): suspend () -> Any? = {
    onStep(PairingMode.RePairing)
    flow.continueRePairing(dalnora, onStep)
}

/** Reports [PairingMode.RePairing] through [onStep], then finishes re-pairing [dalnora]. */
internal fun finishRePairingBlock(
    flow: DalnoraPairingFlow,
    dalnora: BleDalnoraConfig,
    onStep: suspend (PairingMode) -> Unit
): suspend () -> Any? = {
    onStep(PairingMode.RePairing)
    flow.finishRePairing(dalnora, onStep)
}
