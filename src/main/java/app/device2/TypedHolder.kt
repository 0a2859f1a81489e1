package app.device2

import com.google.android.libraries.places.internal.eh0

import java.io.IOException

import kotlinx.coroutines.launch

import net.dalnora.domain.device.DeviceId

/**
 * The tag picks the role, and every method casts value to that role's type. Calling a method under
 * another tag throws ClassCastException.
 */
class TypedHolder : ga.a_2, x50.a_2 {
    @JvmField
    val tag: Int

    @JvmField
    var value: Any? = null

    /**
     * Value stays null here.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    constructor(value: Any?, tag: Int) {
        this.tag = tag
        this.value = value
    }

    /**
     * Used by enqueue, which expects value to be the channel made here.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, block: dn.e_2) {
        tag = 20
        value = kotlinx.coroutines.channels.Channel<Any?>()
        // Takes the queued (item, deferred) pairs one at a time, runs block on the item and
        // completes the item's deferred with what block returns, or with what it threw.
        scope.launch {
            for (entry in value as kotlinx.coroutines.channels.Channel<Any?>) {
                val (item, deferred) = entry as Pair<Any?, kotlinx.coroutines.CompletableDeferred<Any?>>
                try {
                    deferred.complete(kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(item, it) })
                } catch (e: Throwable) {
                    deferred.completeExceptionally(e)
                }
            }
        }
    }

    suspend fun runSuspended(item: Any?): Any? {
        return enqueue(item).await()
    }

    /**
     * Pairs the item with a fresh deferred, which is returned before it completes.
     */
    suspend fun enqueue(item: Any?): kotlinx.coroutines.CompletableDeferred<Any?> {
        val deferred: kotlinx.coroutines.CompletableDeferred<Any?> = kotlinx.coroutines.CompletableDeferred()
        val channel: kotlinx.coroutines.channels.SendChannel<Any?> = value as kotlinx.coroutines.channels.Channel<Any?>
        channel.send(Pair(item, deferred))
        return deferred
    }

    /**
     * Tag 4 yields the ContentResolver and tag 13 a pj.o_2. Any other tag assumes value is an
     * lj.b_2.
     */
    override fun get(): Any = when (tag) {
        // Tag 13 (built only in ble/ConnectionCallableLibraryCopies.java) is in TypedHolderUnbuiltKinds.kt.
        // The values of tag 4 and of the other tags are in TypedHolderUnbuiltKinds.kt; no file builds them.
        else -> throw IllegalStateException("No value for tag $tag")
    }

    override fun onError(message: String?) {
        (value as eh0).deliverError(IOException(message))
    }

    override fun h(result: Any?) {
        (value as eh0).deliverResult(null)
    }

    /**
     * Null when no session is stored.
     */
    fun getDeviceId(): DeviceId? = (value as l50.SessionStoreRepository).current()?.deviceId

    fun currentDeviceInfo(): app.user.UserId? = (value as l50.SessionStoreRepository).current()?.userId

    fun currentUserId(): app.user.UserId? = (value as l50.SessionStoreRepository).current()?.userId
}
