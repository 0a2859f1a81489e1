package app.message.update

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
 * Kind 12 (OutOfRangeAlertsActivity's load for a DalnoraId) is not written here yet.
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
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
