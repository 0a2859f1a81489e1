/*
 * Keeps up to seven untyped slots whose meaning depends on kind, and for kind 10 runs the re-pair
 * flow behind the search-and-re-pair screen. The six-argument constructor puts the user session,
 * repository, store, api, scanner and BLE service in the first six slots. fetchLocation0 casts
 * these slots back and puts its retry channel in the seventh. Each of its steps runs through
 * retryWhileRequested, which repeats a step while it yields null and the channel delivers true.
 * fetchLocation0 therefore needs an instance built by the six-argument constructor, since it casts
 * third, fifth and sixth to those types.
 */
package app.crashreporting

import app.account.DeviceAlertPair as ChipoloApi
import app.ralbemex.DalnoraScanListener as DalnoraRepository
import app.ralbemex.DalnoraBleController as DalnoraStore
import javax.inject.Provider as ValueProvider
import androidx.core.util.Supplier as ValueSupplier
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import app.bluetooth.DalnoraScanner
import app.device2.DispatchingCallback as BleService
import app.device2.TypedHolder as UserSession
import app.ble.connection.ConnectionMaintainer
import app.ble.connection.RePairManager
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withTimeoutOrNull
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.OutOfRangeDalnora
import outofrange.ScanResult
import pairing.RePairState

// Holds the state of several components; [kind] tells which one an instance is.
class CrashReportManager : ValueSupplier<Any?>, ValueProvider<Any?> {

    /**
     * Set once per instance; 10 marks the slot layout that the six-argument constructor fills and
     * fetchLocation0 reads.
     */
    @JvmField
    val kind: Int

    /**
     * Readers cast slots first through seventh back to the types they expect, so each slot's type
     * is fixed only by the constructor that filled it.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    @JvmField
    var sixth: Any? = null

    @JvmField
    var seventh: Any? = null

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * Kind 6 leaves every slot null. Any other kind gets a fresh AtomicBoolean in first and empty
     * HashMaps in third to sixth, with second and seventh null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> return
            else -> {
                first = AtomicBoolean()
                second = null
                // Capacity 16 with load factor 1.0 lets each map hold 16 entries before it
                // resizes, rather than 12 at the default 0.75.
                third = HashMap<Any?, Any?>(16, 1.0f)
                fourth = HashMap<Any?, Any?>(16, 1.0f)
                fifth = HashMap<Any?, Any?>(16, 1.0f)
                sixth = HashMap<Any?, Any?>(16, 1.0f)
                seventh = null
                return
            }
        }
    }

    constructor(
        userSession: UserSession,
        repository: DalnoraRepository,
        store: DalnoraStore,
        api: ChipoloApi,
        scanner: DalnoraScanner,
        bleService: BleService
    ) {
        // seventh stays null here until fetchLocation0 fills it with its retry channel.
        kind = 10
        first = userSession
        second = repository
        third = store
        fourth = api
        fifth = scanner
        sixth = bleService
    }

    override fun get(): Any? {
        return when (kind) {
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // The re-pair retry requests that retryWhileRequested waits on; SearchAndRepairViewModel sends
    // true on it to retry a failed step.
    var retryChannel: Channel<Boolean>?
        get() = seventh as Channel<Boolean>?
        set(value) {
            // Setting null makes the next failed step in retryWhileRequested end the run instead
            // of waiting.
            seventh = value
        }

    /**
     * The re-pair run of kind 10 for the search-and-re-pair screen: finds the dalnora in the store, scans for it
     * (3-second scans, as SearchCoroutine's search, up to 3 times a second apart), then has its connection
     * re-pair: the connection is marked isRePair and connected, and the run waits up to 30 seconds (rePair's cap)
     * for the dalnora's own pairing to clear the mark. A failed step waits on [retryChannel] and runs again when
     * the screen asks to retry.
     */
    fun fetchLocation0(dalnoraId: DalnoraId): Flow<RePairState> = channelFlow {
        // Each collection replaces the channel, so a retry sent to an earlier run's channel is not
        // seen. CONFLATED keeps only the latest request if several arrive before a receive.
        retryChannel = Channel(Channel.CONFLATED)
        val store = third as DalnoraStore
        val dalnora = store.getBleDalnora(dalnoraId)
        val address = dalnora?.bluetoothAddress
        // Without a stored dalnora or Bluetooth address there is nothing to scan for, so the flow
        // emits NOT_FOUND and completes.
        if (dalnora == null || address == null) {
            send(RePairState.NOT_FOUND)
            return@channelFlow
        }
        val scanner = fifth as DalnoraScanner
        retryWhileRequested {
            send(RePairState.SEARCHING)
            val seen = scanner.scanWithRetries(
                OutOfRangeDalnora(dalnoraId, address, dalnora.nickname ?: ""),
                3.seconds,
                1.seconds,
                3
            ) == ScanResult.SEEN
            if (!seen) {
                send(RePairState.SEARCH_ERROR)
            }
            // A miss becomes null so that retryWhileRequested waits for a retry instead of
            // returning false as a result.
            if (seen) true else null
        } ?: return@channelFlow
        // Both casts assume the BLE service's target is a RePairManager whose state is a
        // ConnectionMaintainer.
        val rePairManager = (sixth as BleService).target as RePairManager
        val maintainer = rePairManager.state as ConnectionMaintainer
        retryWhileRequested {
            val connection = maintainer.deviceRegistry.find(address)
            if (connection == null) {
                send(RePairState.RE_PAIRING_ERROR)
                return@retryWhileRequested null
            }
            // The connection is marked before the connect request, so the poll below sees isRePair
            // true until something clears it.
            connection.isRePair = true
            rePairManager.rePairingDevice = connection
            store.connectIfReady(dalnoraId)
            // Polling every 250 ms gives at most about 120 checks before the 30-second cap returns
            // null.
            val rePaired = withTimeoutOrNull(30.seconds) {
                while (connection.isRePair) {
                    delay(250.milliseconds)
                }
                true
            }
            if (rePaired == null) {
                // On timeout the re-pair is cancelled for this connection's config and an error is
                // sent. rePaired stays null, so this step can be retried.
                rePairManager.cancelRePair(connection.config)
                send(RePairState.RE_PAIRING_ERROR)
            } else {
                rePairManager.rePairingDevice = null
            }
            rePaired
        } ?: return@channelFlow
        send(RePairState.RE_PAIR_SUCCEEDED)
    }

    // Repeats the block while it yields null and a retry is requested.
    suspend fun <T> retryWhileRequested(block: suspend () -> T?): T? {
        while (true) {
            val result = block()
            // A cancelled collector must neither wait on the channel nor return a result, so
            // cancellation is thrown right after the step.
            if (!coroutineContext.isActive) {
                throw CancellationException()
            }
            if (result != null) {
                return result
            }
            // receive suspends until the screen sends. false, like a missing channel, gives up and
            // returns null.
            val retryRequests = seventh as Channel<Boolean>?
            if (retryRequests == null || !retryRequests.receive()) {
                return result
            }
        }
    }

    companion object {

        @JvmStatic
        fun asListOrEmpty(items: Array<Any?>?): List<Any?> {
            // A null array maps to the shared immutable empty list.
            if (items == null) {
                return Collections.emptyList()
            }
            // asList wraps the array rather than copying it, so later writes to items show through
            // the list.
            return items.asList()
        }
    }
}
