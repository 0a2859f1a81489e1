package app.location.flow

import kotlin.coroutines.Continuation

/**
 * The push service work the component launches on the app scope (kind 6): it links push messages
 * to the task runner and the service starter. No caller shows the body, so running it does
 * nothing.
 */
class PushServiceTask(
    @JvmField val pushMessageQueryInteractor: Any?,
    @JvmField val taskRunner: Any?,
    @JvmField val serviceStarter: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Called with the scope and the continuation; the block finishes at once with Unit. */
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
