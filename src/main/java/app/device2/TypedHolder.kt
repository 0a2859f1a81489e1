package app.device2

import android.content.ContentResolver
import android.content.Context

import com.google.android.libraries.places.internal.eh0
import com.google.android.libraries.places.internal.ge0

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

import net.dalnora.domain.dalnora.entity.DalnoraProductId
import net.dalnora.domain.device.DeviceId

import om.z_2

import ble.gatt.t_2

import pn.u_2

/**
 * The tag picks the role, and every method casts value to that role's type. Calling a method under
 * another tag throws ClassCastException.
 */
class TypedHolder : ux.c_2, ga.a_2, x50.a_2 {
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
        scope.launch(block = qo.a_2(this, block, null))
    }

    constructor(dependency: ll.a_2) {
        tag = 6
        value = lo.h_2(dependency, mn.a_2.a)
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
        4 -> {
            val contentResolver: ContentResolver = (value as lj.a_2).Y.contentResolver
            dagger.internal.Preconditions.checkNotNull(
                contentResolver,
                "Cannot return null from a non-@Nullable @Provides method"
            )
            contentResolver
        }
        13 -> {
            pj.o_2((value as ga.a_2).get() as t_2)
        }
        else -> {
            ek.a_2((value as lj.b_2).get() as Context, '\u0000')
        }
    }

    override fun onError(e: Exception) {
        a40.a_2.u("jx.m", "Error writing read battery.", e)
        (value as m_2).a.e(2)
    }

    override fun b() {
        a40.a_2.o("jx.m", "Wrote read battery.")
    }

    override fun onError(message: String?) {
        (value as eh0).deliverError(IOException(message))
    }

    override fun h(result: Any?) {
        (value as eh0).deliverResult(null)
    }

    suspend fun findBondedDalnora(): Any {
        val debugEnabled = a40.b_2.a(3)
        try {
            if (debugEnabled) {
                a40.b_2.d(3, "Start searching for a bonded Dalnora.", null)
            }
            val finder = value as ge0
            val devices = pn.a0_2.K(finder.Z as u_2, c3.g_2(finder, true, null, 1)) as sn.i_2
            val device = sn.n_2.t(devices) as lx.e_2
            if (debugEnabled) {
                a40.b_2.d(3, "Found bonded Dalnora: $device", null)
            }
            // Keeps the low 8 bits as an unsigned value, for example -1 becomes 255.
            return n20.d_2(c00.y_2(device.a, DalnoraProductId(device.d), l00.d_2(device.e.toLong() and 0xffL)))
        } catch (e: CancellationException) {
            if (a40.b_2.a(5)) {
                a40.b_2.d(5, "Search for a bonded Dalnora canceled.", null)
            }
            throw e
        } catch (e: Exception) {
            if (a40.b_2.a(6)) {
                a40.b_2.d(6, "Failed to find a bonded Dalnora.", e)
            }
            return n20.a_2(z_2.a)
        }
    }

    /**
     * Null when no session is stored.
     */
    fun getDeviceId(): DeviceId? = (value as l50.SessionStoreRepository).current()?.deviceId

    fun currentDeviceInfo(): app.user.UserId? = (value as l50.SessionStoreRepository).current()?.userId
}
