package app.core

import android.content.Context
import android.hardware.camera2.CameraDevice
import android.os.ConditionVariable
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import app.ble.BleDeviceManager
import app.bluetooth.BondStates
import app.bonding.state.BondedState
import app.bonding.state.BondingState
import app.bonding.ByteValue
import app.bonding.state.NotBondedState
import app.bondstatus.BondedStatus
import app.bondstatus.BondingStatus
import app.bondstatus.NotBondedStatus
import app.cache.SizedCache
import app.callbacks.CallbackWrapper
import app.camera.CameraSession
import app.delegates.TaskDelegate
import app.device2.ConnectionCallback
import app.ble.connection.ConnectionObserver
import app.device2.ConnectionObserverTarget
import app.device2.ConnectionStateMachine
import ble.product.ErrorCallback
import app.errorsink.ErrorSink
import app.image.options.FileEncoder
import app.image.options.Options
import app.flow5.Flows
import app.flowops.FilteringFlow
import app.gatt.ConfigCharacteristics
import app.ble2.ServiceBleManager
import app.loader.CachedLoader
import app.loader.KeyedCache
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader2.PooledLoader
import app.logging.AppLog
import app.mcucallback.McuResponseCallback
import app.velmerix.McuImage
import app.messages.MessageRepository
import app.pairing.CancelCallback
import app.tasks4.ProductCommandTask
import app.pairstate.PairingState
import app.pool.ArrayPool
import app.protocol.ConfigState
import app.protocol.ConfigurationService
import app.protocol.GattService
import app.quirks.ServiceLocator
import app.records.ItemRecord
import app.dispatch3.TaskRunner
import app.shared.ConsentSource
import app.shared.ConsentType
import app.shared.ResultHolder
import app.shared.ServiceHost
import app.state.StateCell
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.libraries.places.internal.ji0
import com.google.android.libraries.places.internal.z50_2
import io.runtime.velmerix.exception.VelmeRixException
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects

/**
 * One class fills several callback roles; kind records which constructor ran and decides payload's
 * type. Each method casts payload to its own type, so calling it on a holder of a different kind
 * throws ClassCastException.
 */
class ValueHolder :
    ErrorCallback,
    CancelCallback,
    McuResponseCallback,
    LoaderFactory,
    FileEncoder,
    ConnectionObserver {
    val kind: Int
    val payload: Any?

    constructor(obj: Any?, kind: Int) {
        this.kind = kind
        this.payload = obj
    }

    /**
     * Kinds: 13 gets KeyedCache(7), 14 a HashMap, 18 the located quirk, 19 SizedCache(6), and
     * every other value an empty consent EnumMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> payload = KeyedCache(7)
            14 -> payload = HashMap<Any?, Any?>()
            18 -> {
                // The nullable cast leaves payload null when the locator returns no quirk.
                val quirk = ServiceLocator.instance.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                payload = quirk
            }
            19 -> payload = SizedCache(6)
            else -> payload = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        }
    }

    constructor(component: z50_2, host: ServiceHost) {
        this.kind = 12
        this.payload = host
    }

    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        this.kind = 11
        // A fresh copy is stored, so later changes to the caller's map do not reach this holder.
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        this.payload = copy
        copy.putAll(map)
    }

    constructor(bleManager: BleDeviceManager) {
        this.kind = 4
        this.payload = bleManager
    }

    constructor(ctx: Context) {
        this.kind = 6
        this.payload = ji0(ctx, false)
    }

    constructor(cameraDevice: CameraDevice) {
        this.kind = 5
        this.payload = CameraSession(Objects.requireNonNull(cameraDevice), null)
    }

    constructor(task: ProductCommandTask, delegate: TaskDelegate) {
        this.kind = 3
        this.payload = task
    }

    override fun onAttributeChanged(target: ConnectionObserverTarget, index: Int, value: Any?) {}

    override fun onValuesChanged(
        target: ConnectionObserverTarget,
        first: Int,
        second: Int
    ) {}

    // StreamEncoder: copy from InputStream to file using a pooled byte array
    override fun encode(inputStream: Any?, file: File, options: Options): Boolean {
        val input = inputStream as InputStream
        val pool = payload as ArrayPool
        // A 65536-byte buffer is borrowed from the pool and returned in finally on every path,
        // including failure.
        val buffer = pool.acquire(65536, ByteArray::class.java) as ByteArray
        var success = false
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                fos.write(buffer, 0, read)
            }
            // Closing inside try means a failing close counts as failure; the second close in
            // finally then does nothing on a stream that is already closed.
            fos.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (ignored: IOException) {
                }
            }
            pool.release(buffer)
        }
        return success
    }

    override fun onFinished() {
        (payload as ProductCommandTask).updateProgress(20f)
    }

    override fun onResponse(response: McuImage?) {
        val handler = payload as ResultHolder
        // The result is stored before the condition opens, so the waiting thread sees it once it
        // is released.
        handler.result = response
        (handler.condition as ConditionVariable).open()
    }

    override fun onConnected(target: ConnectionObserverTarget) {
        val stateMachine = payload as ConnectionStateMachine
        // The bonding signal type is reset on every connect.
        target.bondingSignalType = null

        if (target.config.requiresBonding()) {
            val connectableCallback = ConnectionCallback(stateMachine, target)
            val bondingStatus = BondStates.of((target.stateHolder.value as StateCell).value as ServiceBleManager)

            // Every bonding status maps to a pairing state; an unknown status throws.
            val currentState: PairingState = when {
                bondingStatus == NotBondedStatus.INSTANCE -> NotBondedState.INSTANCE
                bondingStatus == BondingStatus.INSTANCE -> BondingState.INSTANCE
                bondingStatus == BondedStatus.INSTANCE -> BondedState.INSTANCE
                else -> throw NoWhenBranchMatchedException()
            }

            // When already bonded, no write is made and the connection completes right away.
            if (currentState is BondedState) {
                AppLog.verbose("yw.i", "Already bonded, skipping.")
                connectableCallback.complete(target)
            } else {
                AppLog.info("yw.i", "Create bond")
                val cfg: GattService = target.getService(ConfigState.CONFIGURATION) as ConfigurationService
                val runnable = TaskRunner(24, target, connectableCallback)
                AppLog.info("jx.h", "Setting PIN/Passkey bonding to true")
                // Writes byte 1 to the BONDING characteristic, and the runnable continues the
                // connection from its callback.
                cfg.queue.write(ConfigCharacteristics.BONDING, ByteValue(byteArrayOf(1)), CallbackWrapper(10, cfg, runnable, false))
            }
        } else {
            // Devices that need no bonding advance the state machine directly.
            ConnectionStateMachine.advance(stateMachine, target)
        }
    }

    override fun onStatusReceived(target: ConnectionObserverTarget, status: Byte) {}

    override fun onDisconnected(target: ConnectionObserverTarget) {}

    suspend fun findByMessage(messageId: MessageId): Any? {
        val repository = payload as MessageRepository
        // The message's longId is used as the device id to filter records; the method returns null
        // when no record is found.
        val deviceId = DalnoraId(messageId.longId)
        val items = repository.items
        val filtered = FilteringFlow(18, items, deviceId)
        val record = Flows.first(filtered) as ItemRecord?
        if (record != null) {
            return z3_2.e0(record)
        }
        return null
    }

    fun isDebugLoggable(): Boolean {
        val logger = (payload as ServiceHost).logger
        ServiceHost.checkInitialized(logger)
        return Log.isLoggable(logger.tag(), Log.DEBUG)
    }

    // Maps a numeric source code to its consent source.
    fun putFromCode(type: ConsentType, i: Int) {
        // Codes 0 and -20 both map to API, and any unlisted code maps to UNSET.
        val f = when (i) {
            30 -> ConsentSource.INITIALIZATION
            0 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            -20 -> ConsentSource.API
            -30 -> ConsentSource.TCF
            else -> ConsentSource.UNSET
        }
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = f
    }

    fun put(type: ConsentType, f: ConsentSource) {
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = f
    }

    override fun onCancel() {
        (payload as ProductCommandTask).updateProgress(20f)
    }

    override fun onError(th: Throwable?) {
        (payload as ErrorSink).report(th)
    }

    override fun build(registry: LoaderRegistry): Loader = when (kind) {
        // Only kind 13 holds a KeyedCache; every other kind is expected to hold a SizedCache,
        // which kind 19 creates.
        13 -> CachedLoader(payload as KeyedCache, 1)
        else -> PooledLoader(payload as SizedCache)
    }

    /**
     * The error is stored before the condition opens, mirroring onResponse.
     */
    override fun onFailure(exception: VelmeRixException) {
        val handler = payload as ResultHolder
        handler.error = exception
        (handler.condition as ConditionVariable).open()
    }

    override fun toString(): String {
        // Only kind 11, the consent map copy, has this encoding; for example, with two consent
        // types and only the first set to API, the result is "1", then API's code, then UNSET's
        // code.
        if (kind != 11) return super.toString()

        // A leading "1" followed by the source code of every consent type.
        val sb = StringBuilder("1")
        for (type in ConsentType.values()) {
            var found = (payload as EnumMap<ConsentType, ConsentSource?>)[type]
            if (found == null) {
                found = ConsentSource.UNSET
            }
            sb.append(found.code)
        }
        return sb.toString()
    }
}
