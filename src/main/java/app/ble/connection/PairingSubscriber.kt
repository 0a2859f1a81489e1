package app.ble.connection

import app.ble.config.BleDalnoraConfig
import app.dalnora.connect.ConnectionResult
import kotlinx.coroutines.channels.SendChannel

/**
 * The pairing subscriber of a running find (ScheduledTaskManager.subscriber): the config of the
 * dalnora it waits for, the channel its pairing result goes to, and the prompt shown when an owner
 * override waits for the dalnora to be shaken.
 */
class PairingSubscriber(
    val config: BleDalnoraConfig,
    val results: SendChannel<ConnectionResult>,
    val shakePrompt: () -> Unit,
)
