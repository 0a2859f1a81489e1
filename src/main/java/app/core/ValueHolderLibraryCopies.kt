// Copies of library internals that no code of the program calls, moved out of ValueHolder; left out of the build.
// Moved by K15 (session 5). ValueHolder is built only as (ProductCommandTask, 1), (RePairManager, 17), (query interactor,
// 8/9/10) and (GoogleMap, ClusterMapController) (kind 3); no file calls the other constructors, and no built holder is
// handed to Glide, mcumgr or the consent code. The class also listed the supertypes McuResponseCallback, LoaderFactory,
// FileEncoder.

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

// ValueHolder.constructor(kind: Int): kinds 13, 14, 18, 19 and the consent map (Glide loader caches, CameraX quirk, measurement consent):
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


// ValueHolder.constructor(component: z50_2, host: ServiceHost), kind 12 (Places):
    constructor(component: z50_2, host: ServiceHost) {
        this.kind = 12
        this.payload = host
    }


// ValueHolder.constructor(map: EnumMap), kind 11 (measurement consent):
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        this.kind = 11
        // A fresh copy is stored, so later changes to the caller's map do not reach this holder.
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        this.payload = copy
        copy.putAll(map)
    }


// ValueHolder.constructor(ctx: Context), kind 6 (Places):
    constructor(ctx: Context) {
        this.kind = 6
        this.payload = ji0(ctx, false)
    }


// ValueHolder.constructor(cameraDevice: CameraDevice), kind 5 (CameraX):
    constructor(cameraDevice: CameraDevice) {
        this.kind = 5
        this.payload = CameraSession(Objects.requireNonNull(cameraDevice), null)
    }


// ValueHolder.encode (Glide StreamEncoder, FileEncoder supertype):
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


// ValueHolder.onResponse (mcumgr callback, McuResponseCallback supertype):
    override fun onResponse(response: McuImage?) {
        val handler = payload as ResultHolder
        // The result is stored before the condition opens, so the waiting thread sees it once it
        // is released.
        handler.result = response
        (handler.condition as ConditionVariable).open()
    }


// ValueHolder.isDebugLoggable (kind 12):
    fun isDebugLoggable(): Boolean {
        val logger = (payload as ServiceHost).logger
        ServiceHost.checkInitialized(logger)
        return Log.isLoggable(logger.tag(), Log.DEBUG)
    }


// ValueHolder.putFromCode (consent map):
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


// ValueHolder.put (consent map):
    fun put(type: ConsentType, f: ConsentSource) {
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = f
    }


// ValueHolder.build (Glide ModelLoaderFactory, LoaderFactory supertype):
    override fun build(registry: LoaderRegistry): Loader = when (kind) {
        // Only kind 13 holds a KeyedCache; every other kind is expected to hold a SizedCache,
        // which kind 19 creates.
        13 -> CachedLoader(payload as KeyedCache, 1)
        else -> PooledLoader(payload as SizedCache)
    }


// ValueHolder.onFailure (mcumgr callback):
    /**
     * The error is stored before the condition opens, mirroring onResponse.
     */
    override fun onFailure(exception: VelmeRixException) {
        val handler = payload as ResultHolder
        handler.error = exception
        (handler.condition as ConditionVariable).open()
    }


// ValueHolder.toString (kind 11 consent encoding):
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
