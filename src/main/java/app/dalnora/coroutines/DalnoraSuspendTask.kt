package app.dalnora.coroutines

import app.device3.DeviceInfo
import deviceinfo.DeviceInfoWithLocation
import app.map.MapConfigRequest as TimestampedLocation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by several screens; [kind] selects what is done with each value,
 * [flow] and [data] hold the objects that work needs.
 */
class DalnoraSuspendTask(
    private val kind: Int,
    val flow: Any?,
    val data: Any?,
) : FlowCollector<Any?> {

    /**
     * Casts are unchecked, so a kind paired with the wrong flow or data types fails only when a
     * value is emitted.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind outside 0..6 takes the else branch.
        when (kind) {
            1 -> {
                val collector = flow as FlowCollector<Any?>
                // The value must be non-null here; a null location fails the cast.
                val location = value as TimestampedLocation
                collector.emit(DeviceInfoWithLocation(data as DeviceInfo, location))
            }
            // Kinds 0 and 2-6 and the else branch are in DalnoraSuspendTaskUnbuiltKinds.kt: no file constructs them.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
