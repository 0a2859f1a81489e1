package app.coroutines

import app.flow4.ContentState
import app.flow4.ErrorState
import app.flow4.ErrorType
import app.flow4.FirmwareInfoViewModel
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A block a view model launches from its constructor, built as SuspendContinuation(viewModel,
 * continuation, kind). Kind 26 (0x1A) is FirmwareInfoViewModel's load: it follows the dalnora of
 * the route through the request factory and shows its name, product and firmware version
 * (ContentState); a failed read, or an id of no dalnora of the user, shows ErrorState (Network for an I/O failure,
 * else Unknown).
 */
class SuspendContinuation(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            26 -> {
                val viewModel = owner as FirmwareInfoViewModel
                try {
                    viewModel.interactor.createRequest(viewModel.dalnoraId).collect { found ->
                        // An id the user has no dalnora of can't be shown: the screen shows its error.
                        val dalnora = found as? app.dalnora.info.DalnoraInfo
                            ?: throw IllegalStateException("No dalnora ${viewModel.dalnoraId}")
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            state = ContentState,
                            dalnoraName = dalnora.name,
                            productName = dalnora.product.name,
                            dalnoraProduct = dalnora.product,
                            firmwareUpdateVersions = listOf(dalnora.firmwareVersion),
                        )
                    }
                } catch (e: IOException) {
                    viewModel.uiState.value = viewModel.uiState.value.copy(state = ErrorState(ErrorType.Network))
                } catch (e: IllegalStateException) {
                    viewModel.uiState.value = viewModel.uiState.value.copy(state = ErrorState(ErrorType.Unknown))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
