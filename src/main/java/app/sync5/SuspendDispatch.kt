package app.sync5

import android.location.Location
import app.bonding.state.CharacteristicValue
import app.ralrinex.AuthNone
import app.entries.EntryKey
import app.entries.EntryValue
import app.events.StatusEvent
import app.events.UpdateEvent
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.FlowCollector
import flow.PlaceFlowResult
import app.monitoring.ActionTypeA
import app.monitoring.ActionTypeB
import app.monitoring.ActionTypeC
import app.monitoring.ActionTypeD
import app.monitoring.ActionTypeE
import app.monitoring.ActionTypeF
import app.monitoring.DalnoraAction
import app.notices.NoticeEvent
import app.status.StatusEntry
import no.nordicsemi.android.ble.data.Data

/**
 * Transforms or filters each collected value according to the fixed kind, then forwards the
 * outcome to next; a kind with no branch throws NoWhenBranchMatchedException.
 */
internal class SuspendDispatch(
    @JvmField val next: FlowCollector<Any?>,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    // The PermissionMarker constructor (kind 0) is in SuspendDispatchUnbuiltKinds.kt.

    suspend fun invokeWith(result: PlaceFlowResult?) {
        // Forwards every element of the result flow to next and returns only once that flow
        // completes; a null result throws NullPointerException.
        next.emitAll(result!!)
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 0, 4, 13, 14 and the ItemState else branch are in SuspendDispatchUnbuiltKinds.kt: no file builds them.
            1 -> invokeWith(value as PlaceFlowResult?)
            2 -> if (value != null) next.emit(value)
            3 -> if (value is UpdateEvent) next.emit(value)
            5 -> {
                val v = (value as Data).value
                // A null payload becomes an empty array, so CharacteristicValue is never built
                // from null.
                val safe = v ?: ByteArray(0)
                next.emit(CharacteristicValue(safe))
            }
            6 -> if (value is ActionTypeD) next.emit(value)
            7 -> {
                // Keeps only the entries whose value differs from the previous map.
                val pair = value as Pair<Map<EntryKey, EntryValue>, Map<EntryKey, EntryValue>>
                val oldMap = pair.first
                val newMap = pair.second
                val result = LinkedHashMap<EntryKey, EntryValue>()
                // Example: old {a=1, b=2}, new {a=1, b=3, c=4} gives {b=3, c=4}; a key missing
                // from oldMap counts as changed, keys dropped from newMap emit nothing, and
                // LinkedHashMap keeps newMap's order.
                for ((k, v) in newMap) if (oldMap[k] != v) result[k] = v
                next.emit(result)
            }
            8 -> if (value is AuthNone) next.emit(value)
            9 -> {
                // Keeps new entries whose code is not -256 and differs from the matching old entry.
                val pair = value as Pair<List<StatusEntry>, List<StatusEntry>>
                val oldList = pair.first
                val newList = pair.second
                val result = ArrayList<StatusEntry>()
                for (x in newList) {
                    // Scans oldList once per new entry, and if ids repeat the first match decides.
                    val matching = oldList.firstOrNull { it.id == x.id }
                    // Example: old [id1 code 5], new [id1 code 5, id2 code -256, id3 code 7] emits
                    // only [id3].
                    if (x.code != -256 && (matching == null || matching.code != x.code)) result.add(x)
                }
                next.emit(result)
            }
            10 -> if (value is StatusEvent) next.emit(value)
            11 -> {
                val act = value as DalnoraAction
                // Any other DalnoraAction is dropped, while a value that is not a DalnoraAction
                // fails the cast above with ClassCastException.
                if (act is ActionTypeC || act is ActionTypeA || act is ActionTypeB ||
                    act is ActionTypeD || act is ActionTypeE || act is ActionTypeF) {
                    next.emit(value)
                }
            }
            // An empty list emits false and any other list true; a non-list value throws
            // ClassCastException.
            12 -> next.emit((value as List<*>).isNotEmpty())
            15 -> if (value is NoticeEvent) next.emit(value)
            16 -> next.emit(com.bumptech.glide.c_2.D(value as Location))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
