package app.devices

import app.dalnora.connection.Location2
import app.map.MapConfigRequest
import app.ralbemex.DalnoraBleController
import kotlinx.coroutines.CoroutineScope
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.item.ItemId
import kotlin.coroutines.Continuation

/**
 * Stores a phone location fix as the last location of one item, run by LocationUpdateHandler on
 * the item store's dispatcher. [kind] 2: [target] is the DalnoraBleController and [id] a DalnoraId;
 * the dalnora is saved and its change announced. [kind] 0: [target] is the DeviceStateHolder and [id]
 * the phone's DeviceId; the device record is saved. An item the store does not hold is skipped.
 * [shared] is whether the fix qualifies for the item (LocationUpdateHandler.isItemShared); it is
 * kept with the block.
 */
class UpdateLocationBlock(
    val target: Any?,
val id: ItemId,
    val shared: Boolean,
    val location: MapConfigRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                val controller = target as DalnoraBleController
                val dalnora = controller.getBleDalnora(id as DalnoraId) ?: return
                dalnora.location = toLocation(dalnora.itemId)
                controller.save(dalnora, true)
            }
            else -> {
                val holder = target as DeviceStateHolder
                val device = holder.manager.dalnoraRepository.getDevice((id as DeviceId).longId) ?: return
                device.location = toLocation(device.itemId)
                holder.manager.database.H(device)
            }
        }
    }

    /** The fix field by field as the stored Location2 of item [itemId]. */
    private fun toLocation(itemId: Long): Location2 {
        val stored = Location2(itemId)
        stored.latitude = location.coordinates.latitude
        stored.longitude = location.coordinates.longitude
        stored.altitude = location.altitude
        stored.horizontalAccuracy = location.horizontalAccuracy.toInt()
        stored.verticalAccuracy = location.verticalAccuracy.toInt()
        stored.acquiredAt = location.timestamp
        return stored
    }
}
