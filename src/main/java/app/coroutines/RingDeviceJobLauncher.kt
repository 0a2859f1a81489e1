package app.coroutines

import app.message.update.UnusableMessageUpdateScope
import kotlinx.coroutines.CoroutineScope
import net.dalnora.domain.message.MessageId
import kotlin.coroutines.Continuation

/**
 * A merged suspend block: [kind] picks what it runs on [captured] (and [arg]). Callers build it as
 * (captured, arg, null, kind) or (captured, null, kind).
 *
 * Kind 29: the Dalnora-unusable message maintainer runs it on its commands interactor with the id
 * of a message that is still stored while the Dalnora is no longer unusable; the stored message is
 * deleted.
 * Kinds 6, 20, 21 and 26 (TagFlowCollector, CustomizeDeviceFragment, CustomizeDeviceResultListener,
 * PredictiveBackHandler) are not written here yet.
 */
class RingDeviceJobLauncher(
    @JvmField val captured: Any?,
    @JvmField val arg: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(captured: Any?, continuation: Continuation<*>?, kind: Int) : this(captured, null, continuation, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            29 -> (captured as UnusableMessageUpdateScope).datasource.deleteById(arg as MessageId)
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
