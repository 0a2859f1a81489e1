// Kinds of TypedHolder that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/device2/TypedHolder.kt (session 5, C5). Files construct TypedHolder as (value, 0)
// (app/component/AppComponent.kt), (value, 13) (ble/ConnectionCallable.java), (value, 28) (app/tasks4/ReportTask.java),
// (12, false) (app/dispatch/Dispatcher.kt) and (scope, block) = tag 20 (app/sound/SoundInfoController.kt,
// app/devices/sync/DeviceSyncCollector.java). Moved: the tag-6 constructor (ll.a_2 dependency); the get() branches of
// tag 4 (lj.a_2 ContentResolver) and of every other tag (ek.a_2 over an lj.b_2 Context; no file builds a TypedHolder
// over either); the "jx.m" read-battery write callback b()/onError(Exception) (the ux.c_2 supertype: no file builds a
// TypedHolder over the battery step m_2); findBondedDalnora (no caller; value would be a places ge0 finder). Each needs
// names that exist nowhere in the tree.

package app.device2

// Imports these lines use:
import android.content.ContentResolver
import android.content.Context
import com.google.android.libraries.places.internal.ge0
import java.util.concurrent.CancellationException
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import om.z_2
import pn.u_2
import ble.gatt.t_2

// Members of class TypedHolder (get() branches stood in `when (tag)` of get(); b() and onError(e) implemented ux.c_2):

    constructor(dependency: ll.a_2) {
        tag = 6
        value = lo.h_2(dependency, mn.a_2.a)
    }


        4 -> {
            val contentResolver: ContentResolver = (value as lj.a_2).Y.contentResolver
            dagger.internal.Preconditions.checkNotNull(
                contentResolver,
                "Cannot return null from a non-@Nullable @Provides method"
            )
            contentResolver
        }

        else -> {
            ek.a_2((value as lj.b_2).get() as Context, '\u0000')
        }

    override fun onError(e: Exception) {
        a40.a_2.u("jx.m", "Error writing read battery.", e)
        (value as m_2).a.e(2)
    }

    override fun b() {
        a40.a_2.o("jx.m", "Wrote read battery.")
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



// Session 5 (W2): the tag-13 branch of get(); its only constructor call, new TypedHolder(provider, 13), stands in
// ble/ConnectionCallableLibraryCopies.java (an RxAndroidBle copy left out of the build). pj.o_2 / ble.gatt.t_2 exist nowhere.

        13 -> {
            pj.o_2((value as ga.a_2).get() as t_2)
        }
