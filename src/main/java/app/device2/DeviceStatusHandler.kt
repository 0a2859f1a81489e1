/*
 * Turns device notifications into reports. A variant equal to ROLE_SECONDARY reads HLV packets
 * from the system characteristic and switches on raw handle bytes. Any other variant reads them
 * from characteristicUuidThree and dispatches by HlvHandle. Packets carry a one-byte level, ring
 * start, connection interval and battery state with voltage. Each report goes either to the
 * connection listener of the listener's target device or to notifyProgress codes. lastLevel and
 * ringStarted hold state between notifications, and requestStatus writes a one-byte request packet
 * with handle -1.
 */
package app.device2

import app.ble.connection.BleDalnora as BleDevice
import app.ble.connection.BleUuids
import app.bonding.state.CharacteristicId
import app.bonding.state.CharacteristicValue
import com.google.android.gms.internal.measurement.x3_2
import devicestate.BatteryChargingState
import devicestate.ConnectionInterval
import bx.HlvPacket
import app.logging.DalnoraUiHelpers as AppLog
import net.dalnora.ble.dalnora.communication.hlv.HlvParseException
import app.pairing2.ConnectionHolder
import ble.uuids.CharacteristicKeys
import ble.uuids.CharacteristicUuids
import ble.uuids.HlvHandle
import app.util.bytes.StatusFormatter

class DeviceStatusHandler(val variant: Int) : ProtocolHandler() {
    /**
     * Last level byte forwarded to the device; a value is reported only when it differs from this,
     * so with lastLevel 0 an incoming 0 is dropped while an incoming 1 is sent and stored.
     */
    @JvmField
    var lastLevel: Byte = 0

    override fun getPhase(): Phase = Phase.MAIN

    /**
     * Set from the ring-state packet at ordinal 2 and cleared by status 16 in onStatus; within
     * this class it is read only for logging.
     */
    @JvmField
    var ringStarted: Boolean = false

    /**
     * Receiver of every report; when null, packets are still parsed and lastLevel and ringStarted
     * still change, but nothing is forwarded.
     */
    var listener: DispatchingCallback? = null

    override fun start() {
        @Suppress("UNUSED_VARIABLE")
        val currentVariant = this.variant
    }

    private fun onConnected() {

    }

    /**
     * Any characteristic other than the one the variant listens to is ignored; packets are handled
     * in list order, and a parse exception is logged and drops the whole notification.
     */
    override fun onCommandResult(characteristic: CharacteristicId, characteristicValue: CharacteristicValue) {
        when (variant) {
            ROLE_SECONDARY -> {
                if (BleUuids.systemCharacteristicUuid == characteristic.uuid) {
                    // The result is cast to List<*> and each element to HlvPacket, so an element
                    // of another type throws ClassCastException.
                    val parsedPackets: List<*> =
                        (try {
                            x3_2.A(characteristicValue.bytes)
                        } catch (e: HlvParseException) {
                            AppLog.logErrorThrowableFormatted("jx.m", "Error parsing hlvs: " + e.message, e)
                            return
                        }) as List<*>

                    val iterator = parsedPackets.iterator()
                    // The loop ends only through the return, so nothing after it runs.
                    while (true) {
                        if (!iterator.hasNext()) {
                            return
                        }

                        val hlvPacket = iterator.next() as HlvPacket
                        val handle = hlvPacket.handle
                        val data = hlvPacket.data
                        when (handle) {
                            // Handle 5 carries the level: a one-byte payload gives that byte and
                            // any other length gives 1, so data [0] yields 0 and empty data yields
                            // 1.
                            5.toByte() -> {
                                val isPlaying: Byte = if (data.size == 1) {
                                    data[0]
                                } else {
                                    1.toByte()
                                }
                                if (lastLevel != isPlaying) {
                                    listener?.let {
                                        // The listener's target must be a ConnectionHolder whose Y
                                        // is a BleDevice, otherwise these casts throw
                                        // ClassCastException.
                                        val device = (it.target as ConnectionHolder).Y as BleDevice
                                        device.connectionListener.onByteReceived(device, isPlaying)
                                    }
                                    // Stored even with no listener set, so once one is attached
                                    // the same value is not reported again.
                                    lastLevel = isPlaying
                                    val handle =
                                        connection
                                    // Hardware revision "N1" delays the posted FlagClearRunnable
                                    // by 3000 ms; every other value, null included, uses 300 ms.
                                    val delay =
                                        if ("N1" != handle.config.hardwareRevision) {
                                            300.toLong()
                                        } else {
                                            3000.toLong()
                                        }
                                    handle.handler.postDelayed(FlagClearRunnable(this, 1), delay)
                                }
                            }

                            7.toByte() -> {
                                // Handle 7 sends its first byte unsigned as progress code 1, so
                                // byte -1 arrives as 255; the payload needs at least one byte.
                                listener?.notifyProgress(1, data[0].toInt() and 255)
                            }

                            else -> {}
                        }
                    }
                }
            }

            else -> {
                if (CharacteristicUuids.characteristicUuidThree == characteristic.uuid) {
                    val parsedPackets: List<*> =
                        (try {
                            x3_2.A(characteristicValue.bytes)
                        } catch (e: HlvParseException) {
                            AppLog.logErrorThrowableFormatted("jx.m", "Error parsing hlvs: " + e.message, e)
                            return
                        } as List<*>)
                    AppLog.logDebug("jx.m", "Got new hlvs: $parsedPackets")
                    val iterator: Iterator<*> = parsedPackets.iterator()
                    while (iterator.hasNext()) {
                        val hlvPacket = iterator.next() as HlvPacket
                        val handle = hlvPacket.handle
                        val data = hlvPacket.data
                        // Bytes with no HlvHandle are logged and skipped without ending the loop;
                        // branches below use enum ordinals, so reordering HlvHandle entries
                        // changes which branch a packet takes, and ordinals without a branch are
                        // ignored.
                        val knownHandle = HlvHandle.fromByte(handle)
                        if (knownHandle == null) {
                            AppLog.logError("jx.m", "Unknown handle: $handle")
                            continue
                        }

                        // Handles are dispatched by their position in HlvHandle
                        when (knownHandle.ordinal) {
                            // The level is taken as for handle 5 in the other variant.
                            0 -> {
                                val isPlaying: Byte =
                                    if (data.size == 1) {
                                        data[0]
                                    } else {
                                        1.toByte()
                                    }
                                if (lastLevel != isPlaying) {
                                    listener?.let {
                                        val device = (it.target as ConnectionHolder).Y as BleDevice
                                        device.connectionListener.onByteReceived(device, isPlaying)
                                    }
                                    lastLevel = isPlaying
                                    // This variant always waits a fixed 300 ms before
                                    // CounterResetRunnable, with no hardware-revision check.
                                    connection.handler.postDelayed(CounterResetRunnable(this, 0), 300)
                                }
                            }

                            2 -> {
                                if (data.size == 3) {
                                    // The first two bytes form a value that must equal 14; for
                                    // [0x00, 0x0E, 0x01] that is 14, so ringStarted becomes true
                                    // and progress code 5 gets 1, while any third byte other than
                                    // 1 gives 0. Payloads not three bytes long are ignored.
                                    val ringState = ((data[0].toInt() shl 8) or data[1].toInt()).toShort()
                                    if (ringState.toInt() == 14) {
                                        val started = if (data[2].toInt() == 1) 1 else 0
                                        ringStarted = started != 0
                                        AppLog.logDebug("jx.m", "Got ring started=$ringStarted")
                                        listener?.notifyProgress(5, started)
                                    }
                                }
                            }

                            7 -> {
                                val connectionInterval =
                                    try {
                                        // Both bytes are read big-endian and unsigned, e.g. [0x01,
                                        // 0x90] gives 256 + 144 = 400; a wrong length throws here,
                                        // is logged and continue moves to the next packet.
                                        require(data.size == 2) { "ByteArray must contain exactly two bytes" }
                                        ConnectionInterval(
                                            (((data[0].toInt() and 255) shl 8) or (data[1].toInt() and 255)).toShort(),
                                        )
                                    } catch (e: IllegalArgumentException) {
                                        AppLog.logErrorThrowableFormatted(
                                            "jx.m", "Invalid connection interval data: $hlvPacket", e
                                        )
                                        continue
                                    }
                                AppLog.logDebug("jx.m", "Got new connection interval: $connectionInterval")
                                listener?.let {
                                    val device = (it.target as ConnectionHolder).Y as BleDevice
                                    // The interval reaches the device's connection listener as
                                    // data type 4.
                                    device.connectionListener.onDataReceived(device, 4, connectionInterval)
                                }
                            }

                            14 -> {
                                if (data.size == 3) {
                                    AppLog.logDebug(
                                        "jx.m", "Got new battery charging state and voltage: $hlvPacket"
                                    )
                                    // Example [0x01, 0x0F, 0xA0]: state 1 is PluggedCharging and
                                    // voltage 0x0FA0 is 4000, sent as data type 3 and progress
                                    // code 2.
                                    val stateByte = data[0].toInt()
                                    val chargingState =
                                        when (stateByte) {
                                            0 -> BatteryChargingState.Unplugged
                                            1 -> BatteryChargingState.PluggedCharging
                                            2 -> BatteryChargingState.PluggedNotCharging
                                            else -> BatteryChargingState.Error
                                        }

                                    val voltage = (((data[1].toInt() and 255) shl 8) or (data[2].toInt() and 255)).toShort()
                                    listener?.let {
                                        val device = (it.target as ConnectionHolder).Y as BleDevice
                                        device.connectionListener.onDataReceived(device, 3, chargingState)
                                        it.notifyProgress(2, voltage.toInt())
                                    }
                                } else {
                                    // Other lengths are only logged, with an exception built just
                                    // to pass to the logger; nothing is forwarded.
                                    val message = "Invalid battery data: $hlvPacket"
                                    val exceptionMessage = "Invalid battery data: $hlvPacket"
                                    AppLog.logErrorThrowableFormatted(
                                        "jx.m", message, IllegalArgumentException(exceptionMessage)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only for the ROLE_SECONDARY variant: status 16 clears ringStarted and sends progress
     * code 5 with 0, status 17 sends 1 without changing ringStarted, and other statuses are only
     * logged.
     */
    override fun onStatus(status: Byte) {
        if (variant == ROLE_SECONDARY) {
            AppLog.logDebug("jx.m", "onStatus ${StatusFormatter.statusName(status)}")

            if (status.toInt() != 16) {
                if (status.toInt() == 17) {
                    listener?.notifyProgress(5, 1)
                }
            } else {
                ringStarted = false
                listener?.notifyProgress(5, 0)
            }
        }
    }

    private fun onDisconnected() {
    }

    /**
     * The packet goes through x3_2.I: payload 7 to the system characteristic with
     * StatusRequestCallback in the ROLE_SECONDARY variant, otherwise payload 33 to
     * characteristicThree with AuthCallback.
     */
    fun requestStatus() {
        when (variant) {
            ROLE_SECONDARY -> {
                val payload = byteArrayOf(7)
                val packet = HlvPacket((-1).toByte(), payload)
                val currentTransport = transport
                val uuid = BleUuids.systemCharacteristicUuid
                currentTransport.write(
                    CharacteristicId(uuid),
                    CharacteristicValue(x3_2.I(packet)),
                    StatusRequestCallback(this, 0)
                )
            }

            else -> {
                val payload = byteArrayOf(33)
                val packet = HlvPacket((-1).toByte(), payload)
                val currentTransport = transport
                val characteristicKey = CharacteristicKeys.characteristicThree
                val encoded = x3_2.I(packet)
                currentTransport.write(
                    characteristicKey,
                    CharacteristicValue(encoded),
                    AuthCallback(this, 1)
                )
            }
        }
    }

    companion object {
        const val ROLE_PRIMARY: Int = 0
        const val ROLE_SECONDARY: Int = 0
    }
}
