// Copies of library internals that no code of the program calls, moved out of CameraInfoInternal.kt; left out of the build.
package app.camera.core

import android.graphics.Rect
import android.util.Range
import androidx.lifecycle.j0
import app.camera.core.CameraCallback
import app.common.MessagingState
import com.google.firebase.messaging.v_2
import java.util.concurrent.Executor

interface CameraInfoInternal {

    /**
     * Returns the underlying implementation; by default this object itself.
     */
    fun getImplementation(): CameraInfoInternal = this

    /**
     * Stores the given value in [MessagingState].
     */
    fun h(value: v_2) {
        // Stored on MessagingState rather than on this instance, so every implementation shares
        // the last value set.
        MessagingState.current = value
    }

    fun a(): Set<*>

    fun b(): j0<*>

    fun c(): Int

    fun d(executor: Executor, callback: CameraCallback)

    fun e(): Boolean

    fun f(): String

    fun g(): j0<*>

    fun i(range: Range<*>): List<*>

    fun j(): Rect

    fun k(): Boolean

    fun l(): Int

    fun m(): CameraQuirks

    fun n(): String

    fun o(value: Int): Int

    fun p(): Any?

    fun q(): Boolean

    fun r(): CameraDetails

    fun s(): List<*>

    fun t(): CameraSettings

    fun u(value: Int): List<*>

    fun v(): j0<*>

    fun w(listener: SessionListener)

    fun x(): Set<*>

    fun y(): Set<*>
}
