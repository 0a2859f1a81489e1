package app.coroutines

import kotlin.jvm.internal.u_2

/**
 * Per-frame step of an animated scroll: scrolls [target] by the distance the animation moved
 * since the last frame, and adds what was consumed to [progress]. Only kind 0 exists.
 */
class ProgressUpdate(
    val kind: Int,
    val progress: u_2,
    val target: ScrollTarget,
) : (Float, Float) -> Unit {

    override fun invoke(value: Float, velocity: Float) {
        // Only the distance not yet scrolled is sent. If progress is 10 and value is 25, 15 goes
        // out; what the target consumed is added back, so an unconsumed rest is sent again later.
        val consumed = target.scrollBy(value - progress.X)
        progress.X += consumed
    }
}
