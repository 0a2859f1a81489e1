package loading

import app.dalnora.detail.DalnoraDetailViewModel
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The detail screen's load job, in the (scope, continuation) form Launcher.launch runs: loads [id]'s details for
 * [locale] into [viewModel]. [continuation] and [kind] are the launch form's; there is one job.
 */
class DetailLoadAction(
    val viewModel: DalnoraDetailViewModel,
    val id: DalnoraId,
    val locale: Locale,
    val continuation: Continuation<*>?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { viewModel.loadDetails(id, locale) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
