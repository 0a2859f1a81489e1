package app.holder

import android.content.Context
import android.os.Looper
import android.util.Pair
import android.view.Choreographer
import androidx.compose.foundation.lazy.layout.k0_2
import androidx.compose.runtime.u2_2
import api.AccountApi
import bytes.BlockSelector
import bytes.ByteBlock
import bytes.ByteQueue
import ble.commands.ReadCallback as ReadListener
import ble.commands.CompletionCallback as WriteListener
import codec.ValueSerializer
import com.google.firebase.analytics.FirebaseAnalytics
import common.Mapper
import connection.OperationCallback
import coroutines.ScopeHandle
import app.database.DataGateway
import app.device2.AuthCallback
import app.device2.ConfigHandlerV4
import app.device2.ProtocolV5Auth
import app.ble.connection.ControlCallback
import device.ConnectionSetup
import di.Dependency
import device.TokenSource
import ga.a_2 as ValueProvider
import errors.FailureReason
import device.FirmwareVersion
import app.bonding.state.CharacteristicValue as ReadResult
import json.JsonEscapes
import kotlinx.coroutines.async
import logging.AppLog
import logging.Logger
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.model.db.datasource.LocalDataSource
import repository.CombinedRepository
import results.RequestFailure
import results.RequestResult
import serializers.CacheEntry
import serializers.SerializerCache
import serializers.TypeKey
import shared.SharedComponent
import storage.PrimaryStore
import storage.SecondaryStore
import app.analytics.AnalyticsExtensions as EventLogging
import ga.a_2 as LazyValue
import values.CallbackRef
import app.coroutines.PendingAction
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Shared holder of two values whose behaviour depends on [kind].
 */
class ObjectHolder(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?
) : SerializerCache, WriteListener, ReadListener, ValueProvider {

    /**
     * The Boolean only tells this overload apart from the primary constructor; arguments come in
     * as second then first and land in the usual slots.
     */
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) : this(kind, first, second)

    constructor(second: Any?, kind: Int) : this(kind, null, second)

    constructor(gateway: DataGateway, scope: ScopeHandle, callback: kotlin.jvm.internal.e_2, mapper: Mapper) :
        this(1, scope, LocalDataSource(gateway, callback, mapper))

    constructor(firebaseAnalytics: FirebaseAnalytics) : this(29, firebaseAnalytics, null)

    constructor(component: SharedComponent, lazyValue: LazyValue, dependency: Dependency) :
        this(24, component, lazyValue)

    constructor(context: Context) : this(23, null, context)

    constructor(factory: (KClass<Any>, List<KType>) -> ValueSerializer?) :
        this(6, factory, ConcurrentHashMap<Class<*>, CacheEntry>())

    /**
     * Every kind captures the calling thread's Choreographer and Looper, so it must be built on a
     * thread with a Looper, because Choreographer.getInstance() throws otherwise.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            else -> {
                first = Choreographer.getInstance()
                second = Looper.myLooper()
            }
        }
    }

    /**
     * Kind 8 clears the pending callback before reporting success, so the result callback never
     * sees it still set.
     */
    override fun onComplete() {
        when (kind) {
            8 -> {
                AppLog.info("jx.f", "Wrote unpair.")
                (second as ConfigHandlerV4).callback = null
                (first as ControlCallback).notifyObserver(true)
            }
            9 -> {
                AppLog.info("jx.h", "Wrote connection interval.")
                ((first as CallbackRef).callback as OperationCallback).onComplete()
            }
            else -> {
                AppLog.info("jx.h", "Set PIN/Passkey bonding to true")
                (first as PendingAction).run()
            }
        }
    }

    /**
     * This is a two-level cache, first by class and then by the list of type arguments wrapped in
     * TypeKey.
     */
    override fun lookup(type: KClass<Any>, arguments: ArrayList<KType>): Result<ValueSerializer?> {
        @Suppress("UNCHECKED_CAST")
        val cache = second as ConcurrentHashMap<Class<*>, CacheEntry>
        val javaType = type.java
        var entry = cache[javaType]
        if (entry == null) {
            entry = CacheEntry()
            // When two threads race, putIfAbsent keeps one entry and the loser adopts the
            // winner's.
            val existing = cache.putIfAbsent(javaType, entry)
            if (existing != null) {
                entry = existing
            }
        }
        val keys = arguments.map { TypeKey(it) }
        val entryResults = entry.results
        var result = entryResults[keys]
        if (result == null) {
            // Factory failures are captured as a failed Result and cached like successes, so a
            // failing type is not retried. Under a race the factory may run twice, but only the
            // first stored result is returned.
            val created = runCatching {
                @Suppress("UNCHECKED_CAST")
                (first as (KClass<Any>, List<KType>) -> ValueSerializer?).invoke(type, arguments)
            }
            result = entryResults.putIfAbsent(keys, created) ?: created
        }
        return result
    }

    override fun get(): Any? {
        when (kind) {
            24 -> {
                val lazyValue = second as LazyValue
                return lazyValue.get() as k0_2
            }
            else -> return CombinedRepository(
                (first as ValueProvider).get() as PrimaryStore,
                (second as ValueProvider).get() as SecondaryStore
            )
        }
    }

    /**
     * The volley directory under the app cache dir is computed once and kept in first. Building a
     * File does not create the directory.
     */
    fun cacheDirectory(): File {
        if (first == null) {
            first = File((second as Context).cacheDir, "volley")
        }
        return first as File
    }

    /**
     * Every kind fails the connection with 2. Kind 8 also reports false, and kind 9 notifies its
     * callback before failing the connection.
     */
    override fun onError(e: Exception) {
        when (kind) {
            7 -> {
                AppLog.error("jx.c", "Error reading challenge.", e)
                (second as ProtocolV5Auth).connection.fail(2)
            }
            8 -> {
                AppLog.error("jx.f", "Error writing unpair.", e)
                (second as ConfigHandlerV4).connection.fail(2)
                (first as ControlCallback).notifyObserver(false)
            }
            9 -> {
                AppLog.error("jx.h", "Error writing connection interval.", e)
                ((first as CallbackRef).callback as OperationCallback).onFailure(e)
                (second as ConnectionSetup).connection.fail(2)
            }
            else -> {
                AppLog.error("jx.h", "Error setting PIN/Passkey bonding to true", e)
                (second as ConnectionSetup).connection.fail(2)
            }
        }
    }

    override fun onRead(data: ReadResult) {
        val payload = data.value
        val length = payload.size
        // 16 challenge bytes followed by one flag byte.
        if (length != 17) {
            AppLog.warn("jx.c", "Invalid challenge length: " + payload.size)
            (first as AuthCallback).requestConnectionPriority(2)
            return
        }
        // The first 16 bytes are the challenge; byte 16 is the flag byte.
        val challenge = payload.copyOf(16)
        val flagByte = payload[16]
        val reader = second as ProtocolV5Auth
        // Bit 0 of the flag byte sets wasDalnoraReset. The bit with value 4 marks the device as not
        // provisioned.
        reader.wasDalnoraReset = (flagByte.toInt() and 1) != 0
        val notProvisioned = (flagByte.toInt() and 4) != 0
        val connection = reader.connection
        // Not being provisioned ends the procedure with 3 only outside the setup and recovery
        // flows.
        if (!connection.isSetupFlow && !connection.isRecoveryFlow && notProvisioned) {
            AppLog.warn("jx.c", "Got Trackly not provisioned. " + reader.describe())
            reader.callback.requestConnectionPriority(3)
            return
        }
        AppLog.info("jx.c", "Got challenge, calculating passkey.")
        // Answers alternate keys. A normal read answers with the primary key and arms the
        // secondary one if it exists, and the next read answers once with the secondary key and
        // disarms it. With both keys the sequence is primary, secondary, primary, secondary;
        // without a secondary key it is always primary.
        if (reader.useFallbackSecret) {
            reader.useFallbackSecret = false
            reader.computeAndWritePasskey(reader.keys.secondaryKey, challenge)
            return
        }
        val keys = reader.keys
        reader.useFallbackSecret = keys.secondaryKey != null
        reader.computeAndWritePasskey(keys.primaryKey, challenge)
    }

    suspend fun deleteUserAccount(): RequestResult {
        // The log check is read once, so the request and result lines are written together or not
        // at all.
        val infoEnabled = Logger.isEnabled(4)
        if (infoEnabled) {
            Logger.log(4, "Requesting User Account Deletion.", null)
        }
        // A null token returns a Network failure without calling the API.
        val token = (first as TokenSource).token() ?: return RequestFailure(FailureReason.Network)
        val accountApi = second as AccountApi
        val result = accountApi.scope.async(accountApi.context) {
            accountApi.deleteAccount(token)
        }.await() as RequestResult
        if (infoEnabled) {
            Logger.log(4, "Request Delete User Account Result: $result", null)
        }
        return result
    }

    fun logEvent(name: String, vararg params: kotlin.Pair<String, Any>) {
        val list = params.toMutableList()
        val version = second as String?
        if (version != null) {
            list.add("dalnora_fw_version" to version)
        }
        val analytics = first as FirebaseAnalytics
        val array = list.toTypedArray()
        EventLogging.logEvent(analytics, name, *array)
    }

    fun logSelfiePressed(connected: Boolean) {
        // connected is sent as 1 or 0.
        logEvent("dalnora_selfie_pressed", "connected" to (if (connected) 1 else 0))
    }

    fun setFirmwareVersion(firmwareVersion: FirmwareVersion) {
        second = firmwareVersion.toString()
    }

    fun setChangedIndex(index: Int) {
        (second as u2_2).intValue = index
    }

    companion object {
        @JvmStatic
        fun openFromValue(from: DalnoraSettingsOpenFrom): String {
            // The when is exhaustive with no else branch, so a new enum value fails to compile
            // until it is mapped here.
            return when (from) {
                DalnoraSettingsOpenFrom.DalnoraTag -> "tag"
                DalnoraSettingsOpenFrom.DalnoraName -> "name"
                DalnoraSettingsOpenFrom.DetailMenuItem -> "menu"
            }
        }

        @JvmStatic
        fun options(vararg names: String): ObjectHolder {
            try {
                val encoded = arrayOfNulls<ByteBlock>(names.size)
                val buffer = ByteQueue()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonEscapes.REPLACEMENTS
                    buffer.putByte(34)
                    val length = name.length
                    var last = 0
                    for (index in 0 until length) {
                        val c = name[index]
                        val replacement: String
                        if (c < '\u0080') {
                            replacement = replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // The run of unchanged characters before the escape is flushed first, so
                        // output order matches the name.
                        if (last < index) {
                            buffer.putText(last, index, name)
                        }
                        buffer.putText(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.putText(last, length, name)
                    }
                    buffer.putByte(34)
                    // Drop the opening quote.
                    buffer.readByte()
                    encoded[i] = buffer.takeBytes(buffer.length)
                }
                // The names are cloned, so later changes to the caller's array do not affect the
                // holder.
                return ObjectHolder(14, names.clone(), BlockSelector.build(encoded))
            } catch (e: IOException) {
                // IOException is rethrown as AssertionError, so callers need not handle a checked
                // exception.
                throw AssertionError(e)
            }
        }
    }
}
