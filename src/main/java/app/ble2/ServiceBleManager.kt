/*
 * Drives one GATT service (the one whose UUID is serviceUuid) on a connected device through the
 * Nordic BleManager base class, exposing suspend calls for bonding, connection priority, MTU,
 * characteristic reads and writes, and notifications. During connection setup the library calls
 * isRequiredServiceSupported, which stores the discovered service. Every characteristic method
 * looks its characteristic up through that stored service, and onServicesInvalidated clears it
 * again. Each suspend method builds a library request, suspends on one of the app.requests await
 * helpers, logs any failure at ERROR and rethrows it as the matching net.dalnora exception.
 * Notifications need enableNotifications first; observeNotifications then turns incoming values
 * into a Flow, and cancelNotifications ends that flow.
 */
package app.ble2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ble.ConnectionStates
import app.bonding.state.CharacteristicId
import app.bonding.state.CharacteristicValue
import app.logging.Logger2
import app.quirks.UiHelpers.Companion.toRequestFailedException as toCommunicationException
import app.requests.awaitConnectionResult
import app.requests.awaitJobResult
import app.requests.awaitOperationResult
import app.requests.awaitRequestResult
import java.util.UUID
import net.dalnora.ble.communication.exception.ConnectionException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.data.Data

/**
 * The Handler on the main Looper is passed to the library, which uses it to deliver its callbacks.
 */
class ServiceBleManager(context: Context, val serviceUuid: UUID) : BleManager(context, Handler(Looper.getMainLooper())){

    /**
     * Null until isRequiredServiceSupported finds the service, and null again after onServicesInvalidated. Methods that touch a characteristic
     * throw ConnectionException(null) while it is null. createInsecureBond, requestHighConnectionPriority
     * and setMtu do not read it.
     */
    var service: BluetoothGattService? = null

    /**
     * Returns the most detailed level Logger2 accepts: VERBOSE if enabled, else DEBUG if enabled,
     * else INFO. For example, with DEBUG on and VERBOSE off it returns DEBUG, so the library's
     * verbose messages are not passed to log.
     */
    override fun getMinLogPriority(): Int {
        return when {
            Logger2.isLoggable(Log.VERBOSE) -> Log.VERBOSE
            Logger2.isLoggable(Log.DEBUG) -> Log.DEBUG
            else -> Log.INFO
        }
    }

    /**
     * Returning false tells the library the device lacks the required service, so connection setup
     * does not complete and service stays null.
     */
    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        val service = gatt.getService(serviceUuid)
        if (service == null) {
            if (Logger2.isLoggable(Log.ERROR)) {
                Logger2.log(Log.ERROR, "Service $serviceUuid not found", null)
            }
            return false
        }
        // Stored here so later calls can look up characteristics without rediscovering services.
        this.service = service
        return true
    }

    override fun log(priority: Int, message: String) {
        // Every library log line goes to Logger2 under one fixed tag, at the priority the library
        // chose.
        Logger2.logWithArgs(priority, "NordicBleManager", message)
    }

    /**
     * Once service is cleared, every characteristic call fails fast with ConnectionException until
     * isRequiredServiceSupported stores a service again.
     */
    override fun onServicesInvalidated() {
        service = null
    }

    /** The MTU now in use; public here, as the sound transfer reads it to size its chunks. */
    public override fun getMtu(): Int = super.getMtu()

    // Named apart from the library's own createBond(), which returns the bare request.
    suspend fun createInsecureBond() {
        // Log levels are read once at the start, so one call logs consistently even if the levels
        // change while it is suspended.
        val isDebug = Logger2.isLoggable(Log.DEBUG)
        val isError = Logger2.isLoggable(Log.ERROR)

        try {
            if (isDebug) Logger2.log(Log.DEBUG, "Start createBondInsecure", null)
            // Suspends until the bond request finishes; a failure surfaces as one of the library
            // exceptions caught below.
            createBondInsecure()
                .awaitOperationResult()
            if (isDebug) Logger2.log(Log.DEBUG, "Done createBondInsecure", null)
        } catch (e: no.nordicsemi.android.ble.exception.RequestFailedException) {
            if (isError) Logger2.log(Log.ERROR, "Error creating bond", e)
            // Converted by UiHelpers.toRequestFailedException, imported under this alias.
            throw e.toCommunicationException()
        } catch (e: no.nordicsemi.android.ble.exception.InvalidRequestException) {
            if (isError) Logger2.log(Log.ERROR, "Error creating bond", e)
            // The three cases below throw fresh app exceptions with no cause attached, so the
            // library exception is only visible in the log, and only when ERROR is loggable.
            throw net.dalnora.ble.communication.exception.InvalidRequestException()
        } catch (e: no.nordicsemi.android.ble.exception.BluetoothDisabledException) {
            if (isError) Logger2.log(Log.ERROR, "Error creating bond", e)
            throw net.dalnora.ble.communication.exception.BluetoothDisabledException()
        } catch (e: no.nordicsemi.android.ble.exception.DeviceDisconnectedException) {
            if (isError) Logger2.log(Log.ERROR, "Error creating bond", e)
            throw net.dalnora.ble.communication.exception.DeviceDisconnectedException()
        } catch (e: Exception) {
            // CancellationException is itself an Exception, so without this check coroutine
            // cancellation would be logged and wrapped instead of propagating.
            if (e is CancellationException) throw e
            if (isError) Logger2.log(Log.ERROR, "Error creating bond", e)
            // Any other failure is wrapped in a plain Exception that keeps the original as its
            // cause.
            throw Exception(e)
        }
    }

    suspend fun enableNotifications(characteristic: CharacteristicId) {
        val isError = Logger2.isLoggable(Log.ERROR)
        // The property is copied into a local once. A later onServicesInvalidated cannot turn it
        // null in the middle of the call, and smart casting works.
        val service = service ?: throw ConnectionException(null)

        try {
            val char = service.getCharacteristic(characteristic.uuid)
            // Notification-enabling write request, bound to this manager's request handler
            val request = enableNotifications(char)
            // Suspends until the library has finished the request. Notification values are not
            // received here; they go to the callback that observeNotifications sets.
            request
                .awaitJobResult()
        } catch (e: no.nordicsemi.android.ble.exception.RequestFailedException) {
            if (isError) Logger2.log(Log.ERROR, "Error enabling characteristic notifications for ${characteristic.uuid}", e)
            throw e.toCommunicationException()
        } catch (e: no.nordicsemi.android.ble.exception.InvalidRequestException) {
            if (isError) Logger2.log(Log.ERROR, "Error enabling characteristic notifications for ${characteristic.uuid}", e)
            throw net.dalnora.ble.communication.exception.InvalidRequestException()
        } catch (e: no.nordicsemi.android.ble.exception.BluetoothDisabledException) {
            if (isError) Logger2.log(Log.ERROR, "Error enabling characteristic notifications for ${characteristic.uuid}", e)
            throw net.dalnora.ble.communication.exception.BluetoothDisabledException()
        } catch (e: no.nordicsemi.android.ble.exception.DeviceDisconnectedException) {
            if (isError) Logger2.log(Log.ERROR, "Error enabling characteristic notifications for ${characteristic.uuid}", e)
            throw net.dalnora.ble.communication.exception.DeviceDisconnectedException()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (isError) Logger2.log(Log.ERROR, "Unknown error enabling characteristic notifications for ${characteristic.uuid}", e)
            throw Exception(e)
        }
    }

    fun observeNotifications(characteristic: CharacteristicId): Flow<CharacteristicValue> {
        // The method is not suspend and throws right away when no service is stored, before any
        // collector exists.
        val service = service ?: throw ConnectionException(null)
        val char = service.getCharacteristic(characteristic.uuid)
        // The callback is fetched or registered when this method is called. The handler that feeds
        // the flow is installed only when the flow is collected.
        val callback = setNotificationCallback(char)
        // callbackFlow is cold, so each collection runs this block again and installs its own
        // handler on the same callback object.
        val flow = callbackFlow<Data> {
            // The library closes the callback when the connection ends (a new connection registers a new one): the
            // flow ends with it.
            callback.with { _, data -> trySend(data) }.then { channel.close() }
            // The library cannot unregister a callback, so closing only silences it.
            awaitClose { callback.with { _, _ -> } }
        }
        // A notification with a null value becomes an empty CharacteristicValue. In
        // readCharacteristic a null value is an error instead.
        return flow.map { data -> CharacteristicValue(data.value ?: ByteArray(0)) }
    }

    suspend fun readCharacteristic(characteristic: CharacteristicId): CharacteristicValue {
        val isError = Logger2.isLoggable(Log.ERROR)
        val service = service ?: throw ConnectionException(null)

        // Reads suspend on awaitConnectionResult, unlike the writes and notification setup, which
        // use awaitJobResult.
        val data: Data = try {
            val char = service.getCharacteristic(characteristic.uuid)
            readCharacteristic(char)
                .awaitConnectionResult()
        } catch (e: no.nordicsemi.android.ble.exception.RequestFailedException) {
            if (isError) Logger2.log(Log.ERROR, "Error reading characteristic ${characteristic.uuid}", e)
            throw e.toCommunicationException()
        } catch (e: no.nordicsemi.android.ble.exception.InvalidRequestException) {
            if (isError) Logger2.log(Log.ERROR, "Error reading characteristic ${characteristic.uuid}", e)
            throw net.dalnora.ble.communication.exception.InvalidRequestException()
        } catch (e: no.nordicsemi.android.ble.exception.BluetoothDisabledException) {
            if (isError) Logger2.log(Log.ERROR, "Error reading characteristic ${characteristic.uuid}", e)
            throw net.dalnora.ble.communication.exception.BluetoothDisabledException()
        } catch (e: no.nordicsemi.android.ble.exception.DeviceDisconnectedException) {
            if (isError) Logger2.log(Log.ERROR, "Error reading characteristic ${characteristic.uuid}", e)
            throw net.dalnora.ble.communication.exception.DeviceDisconnectedException()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (isError) Logger2.log(Log.ERROR, "Unknown error reading characteristic ${characteristic.uuid}", e)
            throw Exception(e)
        }

        // A read that finishes without error but carries a null value still counts as a failure.
        // It is raised as RequestFailedException with reason NullAttribute and logged at ASSERT
        // rather than ERROR.
        val value = data.value ?: run {
            // The status comes from app.ble.RequestStatuses.nullAttribute, so callers see a normal
            // RequestFailedException they can tell apart by its reason.
            val error = net.dalnora.ble.communication.exception.RequestFailedException(
                app.ble.RequestStatuses.nullAttribute
            )
            if (Logger2.isLoggable(Log.ASSERT)) {
                Logger2.log(Log.ASSERT, "Error reading characteristic ${characteristic.uuid}: value is null.", error)
            }
            throw error
        }

        return CharacteristicValue(value)
    }

    /**
     * Does not use the discovered service, so it can run before isRequiredServiceSupported has stored one.
     */
    suspend fun requestHighConnectionPriority() {
        val isError = Logger2.isLoggable(Log.ERROR)

        try {
            if (Logger2.isLoggable(Log.DEBUG)) Logger2.log(Log.DEBUG, "Request connection priority: CONNECTION_PRIORITY_HIGH", null)
            // CONNECTION_PRIORITY_HIGH is the Android constant that asks for a shorter connection
            // interval, giving lower latency at the cost of more radio power.
            requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                .awaitOperationResult()
        } catch (e: no.nordicsemi.android.ble.exception.RequestFailedException) {
            if (isError) Logger2.log(Log.ERROR, "Error requesting CONNECTION_PRIORITY_HIGH", e)
            throw e.toCommunicationException()
        } catch (e: no.nordicsemi.android.ble.exception.InvalidRequestException) {
            if (isError) Logger2.log(Log.ERROR, "Error requesting CONNECTION_PRIORITY_HIGH", e)
            throw net.dalnora.ble.communication.exception.InvalidRequestException()
        } catch (e: no.nordicsemi.android.ble.exception.BluetoothDisabledException) {
            if (isError) Logger2.log(Log.ERROR, "Error requesting CONNECTION_PRIORITY_HIGH", e)
            throw net.dalnora.ble.communication.exception.BluetoothDisabledException()
        } catch (e: no.nordicsemi.android.ble.exception.DeviceDisconnectedException) {
            if (isError) Logger2.log(Log.ERROR, "Error requesting CONNECTION_PRIORITY_HIGH", e)
            throw net.dalnora.ble.communication.exception.DeviceDisconnectedException()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (isError) Logger2.log(Log.ERROR, "Error requesting CONNECTION_PRIORITY_HIGH", e)
            throw Exception(e)
        }
    }

    /**
     * The mtu argument is only a request. The peer may settle on a different value, which getMtu
     * returns afterwards.
     */
    suspend fun setMtu(mtu: Int) {
        val isDebug = Logger2.isLoggable(Log.DEBUG)
        val isError = Logger2.isLoggable(Log.ERROR)
        // The MTU is read again after the request completes, for the debug message.

        try {
            if (isDebug) Logger2.log(Log.DEBUG, "Set MTU to $mtu", null)
            // No range check happens here; whatever the library or peer does with an out-of-range
            // value surfaces as one of the exceptions below.
            val request = requestMtu(mtu)
            request
                .awaitRequestResult()
            if (isDebug) Logger2.log(Log.DEBUG, "Done setting MTU to $mtu, actual: ${getMtu()}", null)
        } catch (e: no.nordicsemi.android.ble.exception.RequestFailedException) {
            if (isError) Logger2.log(Log.ERROR, "Error setting MTU", e)
            throw e.toCommunicationException()
        } catch (e: no.nordicsemi.android.ble.exception.InvalidRequestException) {
            if (isError) Logger2.log(Log.ERROR, "Error setting MTU", e)
            throw net.dalnora.ble.communication.exception.InvalidRequestException()
        } catch (e: no.nordicsemi.android.ble.exception.BluetoothDisabledException) {
            if (isError) Logger2.log(Log.ERROR, "Error setting MTU", e)
            throw net.dalnora.ble.communication.exception.BluetoothDisabledException()
        } catch (e: no.nordicsemi.android.ble.exception.DeviceDisconnectedException) {
            if (isError) Logger2.log(Log.ERROR, "Error setting MTU", e)
            throw net.dalnora.ble.communication.exception.DeviceDisconnectedException()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (isError) Logger2.log(Log.ERROR, "Error setting MTU", e)
            throw Exception(e)
        }
    }

    /**
     * The method is not suspend and issues no GATT write. Only the local callback goes away, so
     * nothing here tells the device to stop notifying.
     */
    fun cancelNotifications(characteristic: CharacteristicId) {
        val service = service ?: throw ConnectionException(null)
        // The same stored-service lookup as the other characteristic methods; it throws
        // ConnectionException(null) when no service is stored.
        val char = service.getCharacteristic(characteristic.uuid)

        // Remove the notification callback registered for this characteristic and close it
        removeNotificationCallback(char)
    }

    suspend fun writeCharacteristic(
        characteristic: CharacteristicId,
        value: CharacteristicValue
    ) {
        val isError = Logger2.isLoggable(Log.ERROR)
        val service = service ?: throw ConnectionException(null)

        try {
            val char = service.getCharacteristic(characteristic.uuid)
            // WRITE_TYPE_DEFAULT is a write with response, so awaitJobResult resumes only after
            // the device has acknowledged the write or the request has failed.
            writeCharacteristic(
                char,
                value.bytes,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            ).awaitJobResult()
        } catch (e: no.nordicsemi.android.ble.exception.RequestFailedException) {
            if (isError) Logger2.log(Log.ERROR, "Error writing characteristic ${characteristic.uuid}", e)
            throw e.toCommunicationException()
        } catch (e: no.nordicsemi.android.ble.exception.InvalidRequestException) {
            if (isError) Logger2.log(Log.ERROR, "Error writing characteristic ${characteristic.uuid}", e)
            throw net.dalnora.ble.communication.exception.InvalidRequestException()
        } catch (e: no.nordicsemi.android.ble.exception.BluetoothDisabledException) {
            if (isError) Logger2.log(Log.ERROR, "Error writing characteristic ${characteristic.uuid}", e)
            throw net.dalnora.ble.communication.exception.BluetoothDisabledException()
        } catch (e: no.nordicsemi.android.ble.exception.DeviceDisconnectedException) {
            if (isError) Logger2.log(Log.ERROR, "Error writing characteristic ${characteristic.uuid}", e)
            throw net.dalnora.ble.communication.exception.DeviceDisconnectedException()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (isError) Logger2.log(Log.ERROR, "Unknown error writing characteristic ${characteristic.uuid}", e)
            throw Exception(e)
        }
    }
}
