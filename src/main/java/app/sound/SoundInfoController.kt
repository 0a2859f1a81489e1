package app.sound

import app.coroutines.n1_2
import app.coroutines.RingDeviceJobLauncher
import app.device2.TypedHolder
import app.ble2.NotificationFlows

class SoundInfoController(
    scope: RingDeviceJobLauncher,
    val communicator: NotificationFlows
) {
    /**
     * Built eagerly while this controller is constructed, with the controller itself passed in and
     * communicator already set.
     */
    val soundInfoHolder = TypedHolder(scope, n1_2(this, null, 11))
}
