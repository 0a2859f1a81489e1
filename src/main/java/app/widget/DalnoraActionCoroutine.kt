package app.widget

import deviceinfo.DalnoraInfoWithIcon
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one widget action: kind 0 rings the Dalnora, any other kind fetches its state.
 */
class DalnoraActionCoroutine(
    val updater: AppWidgetUpdater,
    val dalnora: DalnoraInfoWithIcon,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dalnoraId = dalnora.itemInfo.id
        when (kind) {
            0 -> updater.dalnoraRepository.ring(dalnoraId)
            else -> updater.dalnoraNotifier.fetchDalnoraState(dalnoraId)
        }
    }
}
