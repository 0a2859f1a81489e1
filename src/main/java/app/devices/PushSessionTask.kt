package app.devices

import kotlin.coroutines.Continuation

/**
 * The push session work the component launches on the app scope (kind 16): it links push messages
 * to the director binding, the app info source and the event tracker. No caller shows the body,
 * so running it does nothing.
 */
class PushSessionTask(
    @JvmField val pushMessageQueryInteractor: Any?,
    @JvmField val appInfoSource: Any?,
    @JvmField val directorBinding: Any?,
    @JvmField val eventTracker: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Called with the scope and the continuation; the block finishes at once with Unit. */
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
