/*
 * Writes a new battery level or name onto a tracker held by the controller. A DalnoraChangedEvent
 * goes to the tracker's director event bus only when the value really changed and a director
 * exists. The controller is notified after every update. Unknown ids return with no effect.
 */
package app.dalnora.actions

import android.text.TextUtils
import app.api.ApiEvent
import app.events.DalnoraChangedEvent
import app.ralbemex.DalnoraBleController as TrackerBleController
import net.dalnora.domain.dalnora.DalnoraId

class TrackerUpdater(
    val repository: TrackerBleController
) {

    fun updateTag(dalnoraId: DalnoraId, tag: ApiEvent) {
        val tracker = this.repository.getBleDalnora(dalnoraId) ?: return

        val oldBatteryLevel = tracker.batteryLevel
        // The new battery level is read from the event's kind field.
        val newBatteryLevel = tag.kind
        val changed = newBatteryLevel != oldBatteryLevel

        tracker.batteryLevel = newBatteryLevel

        if (changed) {
            val registry = tracker.director
            if (registry != null) {
                val message = DalnoraChangedEvent(tracker)
                registry.eventBus.post(message)
            }
        }

        // Runs even when nothing changed, so controller listeners hear about every call.
        this.repository.notifyDalnoraChanged(tracker, true)
    }

    fun updateName(dalnoraId: DalnoraId, name: String) {
        val tracker = this.repository.getBleDalnora(dalnoraId) ?: return

        // TextUtils.equals counts two nulls as equal and otherwise compares content.
        val equals = TextUtils.equals(name, tracker.name)
        tracker.name = name

        if (!equals) {
            val registry = tracker.director
            if (registry != null) {
                val message = DalnoraChangedEvent(tracker)
                registry.eventBus.post(message)
            }
        }

        this.repository.notifyDalnoraChanged(tracker, true)
    }
}
