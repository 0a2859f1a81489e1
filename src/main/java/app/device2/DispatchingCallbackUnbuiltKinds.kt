// Kinds of DispatchingCallback that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by W2 (session 5) from app/device2/DispatchingCallback.kt:
// - the kind-10 branch of get(): its only constructor call, new DispatchingCallback(setupProvider, 10), stands in
//   ble/ConnectionCallableLibraryCopies.java (an RxAndroidBle copy left out of the build); ProfileFactory and
//   provider.ProfileHandle exist nowhere.
// Moved by O7 (session 6): the store branch (`else`) of get() -- get() is called only on kinds 9/10, which are built
//   only in ble/ConnectionCallableLibraryCopies.java; data.LocalStore/Repository exist nowhere -- and the body of n(),
//   the camera-session kind (target camera.u1_2, built by no file; its constructor is below).
// - the constructor (CameraCaptureSession) (kind 27 over an n0_2 session holder): no file calls it (kind 27 is built only
//   as (LocationFetchTask, 27) through the primary constructor); app.dalnora.core.n0_2 exists nowhere.

package app.device2

import android.hardware.camera2.CameraCaptureSession
import provider.ProfileHandle
import app.dalnora.core.n0_2
import dagger.internal.Preconditions
import data.LocalStore
import data.Repository
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import camera.u1_2
import javax.inject.Provider

// Branch of `when (kind)` in get():

            10 -> {
                val factory = (target as Provider<*>).get() as ProfileFactory
                return ProfileHandle(factory, 1)
            }

// Constructor of class DispatchingCallback:

    constructor(target: CameraCaptureSession) : this(
        n0_2(target, null),
        27,
    )

// Branch of `when (kind)` in get() (the `else` branch):

            else -> {
                val store = (target as Provider<*>).get() as LocalStore
                val dispatcher = Preconditions.checkNotNullFromProvides(Dispatchers.IO)
                return Repository(store, dispatcher)
            }

// Body of n():

    override fun n(error: Throwable?) {
        val session = target as u1_2
        // The list is drained under lock a and then nulled, so each entry's b runs only once.
        synchronized(session.a) {
            val list = session.j
            if (list != null) {
                for (a1 in list) {
                    a1.b()
                }
                session.j = null
            }
        }
        session.t.z()
        val sessions = session.b
        sessions.r(session)
        // The session is also dropped from l0 under lock Y, after r has been called.
        synchronized(sessions.Y) {
            (sessions.l0 as LinkedHashSet<*>).remove(session)
        }
    }

