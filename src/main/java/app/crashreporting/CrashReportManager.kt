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

// Holds the state of several components; [kind] tells which one an instance is.
class CrashReportManager : ValueSupplier<Any?>, ValueProvider<Any?> {

    @JvmField
    val kind: Int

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

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 6 leaves every field null.
            6 -> return
            else -> {
                first = AtomicBoolean()
                second = null
                // With capacity 16 and load factor 1.0, each map resizes only when the 17th entry
                // is added.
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
            seventh = value
        }

    // Repeats the block while it yields null and a retry is requested.
    suspend fun <T> retryWhileRequested(block: suspend () -> T?): T? {
        // Each pass runs the block. If the coroutine was cancelled meanwhile, it throws even when
        // there is a result. A non-null result is returned. Otherwise it waits on the retry
        // channel: no channel, or false from it, returns null; true runs the block again.
        while (true) {
            val result = block()
            if (!coroutineContext.isActive) {
                throw CancellationException()
            }
            if (result != null) {
                return result
            }
            val retryRequests = seventh as Channel<Boolean>?
            if (retryRequests == null || !retryRequests.receive()) {
                return result
            }
        }
    }

    companion object {

        @JvmStatic
        fun asListOrEmpty(items: Array<Any?>?): List<Any?> {
            // Null gives an immutable empty list. Otherwise the list is a view backed by the
            // array, so later array writes show through.
            if (items == null) {
                return Collections.emptyList()
            }
            return items.asList()
        }
    }
}
