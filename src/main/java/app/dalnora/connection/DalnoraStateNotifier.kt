package app.dalnora.connection

import app.logging.AppLog
import events.DalnoraAttributeChangedEvent
import events.DalnoraRemovedEvent
import events.DalnoraStateChangedEvent
import events.DeviceAttributeChangedEvent
import events.DevicesRefreshedEvent
import org.greenrobot.eventbus.EventBus

/**
 * A merged helper built as (kind, tag, bus, flag); ComponentProvider builds kinds 22 and 29 (the
 * sharing client and a crash-report part), whose members no file shows yet. The one-argument
 * constructor is kind 0, DeviceManager's deviceUpdater: it turns changes of the held chipolos and
 * devices into posts on the event bus in [bus], which the tracker and device lists subscribe to.
 */
class DalnoraStateNotifier(
    @JvmField val kind: Int,
    @JvmField val tag: Any?,
    @JvmField val bus: Any?,
    @JvmField val flag: Boolean
) {
    constructor(bus: EventBus) : this(0, "r40.h", bus, false)

    /** An attribute of this chipolo changed (connection, charging, battery, ringing). */
    fun notifyChanged(dalnora: Dalnora) {
        AppLog.logVerbose(tag as String, "calling onDalnoraChanged $dalnora")
        (bus as EventBus).post(DalnoraAttributeChangedEvent(dalnora))
    }

    /** An attribute of an item changed (its settings). */
    fun notifyItemChanged(item: Item) {
        AppLog.logVerbose(tag as String, "calling onItemChanged $item")
        (bus as EventBus).post(DeviceAttributeChangedEvent(item))
    }

    fun notifyDalnoraRemoved(dalnora: Dalnora) {
        AppLog.logVerbose(tag as String, "calling onRemoveDalnora $dalnora")
        (bus as EventBus).post(DalnoraRemovedEvent())
    }

    /** The model was reloaded from the database. */
    fun onModelReloaded() {
        AppLog.logVerbose(tag as String, "calling onModelReloaded")
        (bus as EventBus).post(DevicesRefreshedEvent())
    }

    /** Asks the chipolo lists to refresh their state. */
    fun notifyListeners() {
        (bus as EventBus).post(DalnoraStateChangedEvent())
    }
}
