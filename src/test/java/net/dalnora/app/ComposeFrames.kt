package net.dalnora.app

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's frame dispatcher (AndroidUiDispatcher, one per thread) outlives a test, but the frame it asked the
 * Choreographer for does not: Robolectric drops it with the test's looper. A screen with an endless animation
 * (a progress indicator) always has a frame asked for when its test ends, so in the next test the dispatcher still
 * waits for it and never asks again: that test's screens never recompose. Call this before building the activity:
 * the frames of the earlier test's screens are dropped and the dispatcher asks anew.
 */
fun releaseComposeFrames() {
    val dispatcher = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
    val type = AndroidUiDispatcher::class.java
    fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
    synchronized(field("lock").get(dispatcher)!!) {
        @Suppress("UNCHECKED_CAST")
        (field("toRunOnFrame").get(dispatcher) as MutableList<Choreographer.FrameCallback>).clear()
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        if ((field("toRunTrampolined").get(dispatcher) as ArrayDeque<*>).isEmpty()) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        }
    }
}
