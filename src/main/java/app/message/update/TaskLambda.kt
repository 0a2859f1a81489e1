package app.message.update

import app.ralbemex.toDalnoraInfo
import kotlinx.coroutines.CoroutineScope
import net.dalnora.domain.message.MessageId
import kotlin.coroutines.Continuation

/**
 * A merged suspend block: [kind] picks what it runs on [captured] with [arg].
 *
 * Kinds 0, 1, 2 and 4: a message maintainer (empty battery, firmware update, low battery, upgrade
 * old Dalnora) runs it on its commands interactor with the id of a message that is still stored
 * while its Dalnora no longer needs it; the stored message is deleted from that interactor's data
 * source.
 * Kind 12: OutOfRangeAlertsActivity's load of the dalnora's details for a DalnoraId.
 */
class TaskLambda(
    @JvmField val captured: Any?,
    @JvmField val arg: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (captured as EmptyBatteryUpdater).datasource.deleteById(arg as MessageId)
            1 -> (captured as LowBatteryMigrator).dataSource.deleteById(arg as MessageId)
            2 -> (captured as MigrationContext).dataSource.deleteById(arg as MessageId)
            4 -> (captured as UpgradeMigrator).dataSource.deleteById(arg as MessageId)
            12 -> {
                // OutOfRangeAlertsActivity's load: the stored dalnora's details (null when it is not stored,
                // which closes the screen) and its out-of-range setting, from the holder's tracker commands.
                val viewModel = captured as app.outofrange.OutOfRangeViewModel
                val controller = viewModel.savedState.l0 as app.ralbemex.DalnoraBleController
                val info = controller.getBleDalnora(arg as net.dalnora.domain.dalnora.DalnoraId)?.toDalnoraInfo()
                viewModel.deviceStateInternal.k(info)
                if (info != null) viewModel.outOfRangeInternal.k(info.areOutOfRangeAlertsEnabled)
            }
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
