/*
 * Gives DiffUtil per-type rules for two questions: whether two list elements are the same item,
 * and whether their shown content changed. The element type is chosen by the kind passed at
 * construction. areItemsTheSame matches by a key: an id, a place id, a code or object identity.
 * DiffUtil calls areContentsTheSame only for pairs that areItemsTheSame accepted, so the content
 * checks can skip that key. Both methods cast each argument to the type for the kind, so any other
 * element throws ClassCastException. Kinds 1 and 2 share the AutocompletePrediction rules, and
 * every kind outside 0 to 8 is read as ApiEvent.
 */
package app.itemlist

import androidx.recyclerview.widget.DiffUtil
import app.device3.DeviceInfo
import app.device3.DeviceItem
import deviceinfo.DalnoraInfoWithIcon
import deviceinfo.DalnoraInfoWithIconAndDescriptiveLocation as DalnoraInfoWithIconAndLocation
import deviceinfo.DeviceWrapper
import domain.place.Place2
import app.api.ApiEvent
import app.sound.ByteItem
import app.message.AppMessage
import app.message.RemindableMessage as DateEntry
import app.message.ListEntry
import app.message.NamedEntry
import app.message.NotifiedMessage as TimedEntry
import savedlocation.SavedLocation
import app.util2.AppUtils
import com.google.android.libraries.places.api.model.AutocompletePrediction

internal class ItemDiffCallback(
    val kind: Int
) : DiffUtil.ItemCallback<Any>() {

    /**
     * Example for kind 5: two SavedLocation values with id 7 but different names match here, so
     * DiffUtil reports a change at that position rather than a removal and an insertion.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> (oldItem as DeviceWrapper).status.id == (newItem as DeviceWrapper).status.id
            1, 2 -> (oldItem as AutocompletePrediction).placeId == (newItem as AutocompletePrediction).placeId
            3 -> AppUtils.isSameMessage(oldItem as ListEntry, newItem as ListEntry)
            4 -> (oldItem as ByteItem).id == (newItem as ByteItem).id
            5 -> (oldItem as SavedLocation).id == (newItem as SavedLocation).id
            6 -> (oldItem as Place2).placeId == (newItem as Place2).placeId
            7 -> (oldItem as DalnoraInfoWithIcon).itemInfo.id == (newItem as DalnoraInfoWithIcon).itemInfo.id
            // This uses identity, not equality: a DeviceItem rebuilt with the same fields counts
            // as a different item and is removed and re-inserted.
            8 -> oldItem as DeviceItem === newItem as DeviceItem
            else -> (oldItem as ApiEvent).code == (newItem as ApiEvent).code
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            0 -> {
                oldItem as DeviceWrapper
                newItem as DeviceWrapper
                val oldStatus = oldItem.status
                val newStatus = newItem.status
                // These checks are shared by every wrapper type; the branches below add stricter
                // checks only for the types they recognise.
                val status = oldStatus.name == newStatus.name &&
                    oldStatus.shared == newStatus.shared &&
                    oldStatus.location == newStatus.location &&
                    oldItem.extra == newItem.extra
                // Connection, battery, ring and icon fields count only when both sides are
                // DalnoraInfoWithIconAndLocation. If either side is another wrapper type, only the
                // shared status fields decide.
                if (oldItem is DalnoraInfoWithIconAndLocation && newItem is DalnoraInfoWithIconAndLocation) {
                    val oldInfo = oldItem.itemInfo
                    val newInfo = newItem.itemInfo
                    return status &&
                        oldInfo.connectionState == newInfo.connectionState &&
                        oldInfo.ringState == newInfo.ringState &&
                        // DalnoraInfo is a data class: the battery, range, share, lost, location, colour,
                        // sound and owner fields are all compared by its equals.
                        oldInfo == newInfo &&
                        oldItem.icon == newItem.icon
                }
                // Reached when either wrapper is not DalnoraInfoWithIconAndLocation; a DeviceInfo
                // status on both sides must also be equal as a whole under DeviceInfo's equals.
                if (oldStatus is DeviceInfo && newStatus is DeviceInfo) {
                    return status && oldStatus == newStatus
                }
                // Any other status type falls back to name, shared, location and extra alone.
                return status
            }
            1, 2 -> return (oldItem as AutocompletePrediction) == (newItem as AutocompletePrediction)
            3 -> {
                oldItem as ListEntry
                newItem as ListEntry
                // Each clause uses a safe cast, so two entries that both lack a field compare null
                // with null and pass. An entry of one subtype against another fails: a DateEntry
                // with remindAt set against a non-DateEntry gives a value versus null.
                return (oldItem as? DateEntry)?.remindAt == (newItem as? DateEntry)?.remindAt &&
                    (oldItem as? TimedEntry)?.lastNotifiedAt == (newItem as? TimedEntry)?.lastNotifiedAt &&
                    (oldItem as? NamedEntry)?.relatedDalnora?.id == (newItem as? NamedEntry)?.relatedDalnora?.id &&
                    (oldItem as? AppMessage)?.image == (newItem as? AppMessage)?.image &&
                    (oldItem as? AppMessage)?.title == (newItem as? AppMessage)?.title &&
                    (oldItem as? AppMessage)?.body == (newItem as? AppMessage)?.body &&
                    (oldItem as? AppMessage)?.buttonText == (newItem as? AppMessage)?.buttonText
            }
            4 -> return (oldItem as ByteItem) == (newItem as ByteItem)
            5 -> {
                oldItem as SavedLocation
                newItem as SavedLocation
                return oldItem.name == newItem.name &&
                    oldItem.address == newItem.address &&
                    oldItem.coordinates == newItem.coordinates &&
                    oldItem.radius == newItem.radius
            }
            // Only the address decides; other Place2 fields can change without the row being
            // redrawn.
            6 -> return (oldItem as Place2).address == (newItem as Place2).address
            7 -> {
                oldItem as DalnoraInfoWithIcon
                newItem as DalnoraInfoWithIcon
                return oldItem.itemInfo.name == newItem.itemInfo.name &&
                    oldItem.itemInfo.color == newItem.itemInfo.color &&
                    oldItem.icon == newItem.icon
            }
            8 -> {
                oldItem as DeviceItem
                newItem as DeviceItem
                return oldItem.id == newItem.id
            }
            else -> return (oldItem as ApiEvent).name == (newItem as ApiEvent).name
        }
    }
}
