/*
 * Keeps the NotificationFlows it is given as communicator and declares no other members.
 */
package app.sound

import app.coroutines.RingDeviceJobLauncher
import app.ble2.NotificationFlows

class SoundInfoController(
    scope: RingDeviceJobLauncher,
    val communicator: NotificationFlows
) {
}
