package tasks

import app.api.ApiEvent
import app.viewmodel.dalnora.ChooseTagResult
import app.viewmodel.dalnora.ItemSettingsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import net.dalnora.domain.dalnora.DalnoraId

/**
 * A device task run with CoroutineLauncher; [kind] picks the body. Kind 20 (ChooseTagFragment):
 * loads the Dalnora [argument] for the choose-tag screen of [target] and posts a ChooseTagResult
 * with its current tag (the tag id TrackerUpdater.updateTag stores on the tracker) and its colour.
 */
class DeviceTaskCoroutine(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    continuation: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /** CoroutineLauncher's form: the receiver (scope) and the continuation to resume. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, continuation: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    suspend fun run(): Any? = when (kind) {
        20 -> loadChooseTag()
        else -> throw IllegalArgumentException("No body of kind $kind")
    }

    private suspend fun loadChooseTag(): Any? {
        val viewModel = target as ItemSettingsViewModel
        val dalnoraId = argument as DalnoraId
        val dalnora = viewModel.itemUseCase.observeDalnora(dalnoraId).first()
        val tagId = viewModel.settingsUseCase.repository.getBleDalnora(dalnoraId)?.batteryLevel
        val tag = ApiEvent.entries.firstOrNull { it.kind == tagId } ?: ApiEvent.DALNORA
        viewModel.mutableEvent.j(ChooseTagResult(dalnora, tag, dalnora.color))
        return Unit
    }
}
