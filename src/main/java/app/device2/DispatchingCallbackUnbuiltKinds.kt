// Kinds of DispatchingCallback that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by W2 (session 5) from app/device2/DispatchingCallback.kt:
// - the kind-10 branch of get(): its only constructor call, new DispatchingCallback(setupProvider, 10), stands in
//   ble/ConnectionCallableLibraryCopies.java (an RxAndroidBle copy left out of the build); ProfileFactory and
//   provider.ProfileHandle exist nowhere.
// - the constructor (CameraCaptureSession) (kind 27 over an n0_2 session holder): no file calls it (kind 27 is built only
//   as (LocationFetchTask, 27) through the primary constructor); app.dalnora.core.n0_2 exists nowhere.

package app.device2

import android.hardware.camera2.CameraCaptureSession
import provider.ProfileHandle
import app.dalnora.core.n0_2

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
