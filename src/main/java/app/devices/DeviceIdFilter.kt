/*
 * Wraps a downstream flow collector and passes on only values about one device id, with the
 * discriminant choosing how each incoming value is read.
 */
package app.devices

import g20.DeviceEvent
import kotlinx.coroutines.flow.FlowCollector
import net.dalnora.domain.device.DeviceId
import app.device3.DeviceRegistration as DeviceStatus

class DeviceIdFilter(
    val collector: FlowCollector<Any?>,
    val deviceId: DeviceId,
    val discriminant: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        when (discriminant) {
            // Mode 0 reads the value as a list of registrations and emits the first one whose
            // deviceId matches. It emits null if no entry matches or the list is empty, so each
            // list still produces one emission.
            0 -> {
                val deviceRegistration =
                    (value as List<DeviceStatus>).firstNotNullOfOrNull { deviceObj ->
                        deviceObj.takeIf { it.deviceId == deviceId }
                    }
                collector.emit(deviceRegistration)
            }

            else -> {
                val currentEvent = value as DeviceEvent
                // Any other mode casts the value to DeviceEvent and forwards it unchanged only on
                // a match. Non-matching events are dropped.
                if (currentEvent.deviceId == deviceId)
                    collector.emit(value)
            }
        }
    }
}
