package app.itemstore

import app.model.DalnoraPlacement
import database.RealmFactory
import io.realm.Realm
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CopyOnWriteArrayList

/** An item's stored place in the user's list: the Realm placement record of a Dalnora or a device. */
class ItemEntity(val record: DalnoraPlacement) {
    var position: Int
        get() = record.position
        set(value) {
            record.position = value
        }
}

/** Who is told when the stored items change (the lists re-read them). */
class ItemObservers {
    private val listeners = CopyOnWriteArrayList<Runnable>()

    fun addObserver(listener: Runnable) {
        listeners.add(listener)
    }

    fun removeObserver(listener: Runnable) {
        listeners.remove(listener)
    }

    fun notifyChanged() {
        for (listener in listeners) listener.run()
    }
}

/** The item store's database side: its change observers. */
class ItemDatabase {
    val observers = ItemObservers()
}

/**
 * Reads and writes the items' placement records. The first lookup opens the Realm and starts a write
 * transaction, so the found entities can be changed; [commit] writes the changes and closes it.
 */
class ItemDao(val database: ItemDatabase) {
    private var realm: Realm? = null

    private fun openForWrite(): Realm {
        val open = realm
        if (open != null) return open
        val opened: Realm = RealmFactory.getRealm()
        opened.beginTransaction()
        realm = opened
        return opened
    }

    /** The placement of the Dalnora with this id; null when none is stored. */
    fun findDalnora(id: Long): ItemEntity? =
        openForWrite().where(DalnoraPlacement::class.java).equalTo("dalnoraId", id).findFirst()?.let { ItemEntity(it) }

    /** The placement of the device with this id; null when none is stored. */
    fun findDevice(id: Long): ItemEntity? =
        openForWrite().where(DalnoraPlacement::class.java).equalTo("deviceId", id).findFirst()?.let { ItemEntity(it) }

    /** Writes the changed entities and closes the Realm; nothing to do when nothing was looked up. */
    fun commit() {
        val open = realm ?: return
        realm = null
        open.commitTransaction()
        open.close()
    }
}

/** Counts the changes of the stored items; collectors re-read the items on each new count. */
class ItemUpdates {
    val changes = MutableStateFlow(0L)

    fun refresh() {
        changes.value = changes.value + 1
    }
}

/** The user's items as stored on the phone: the placement records ([dao]) and their change count. */
class ItemRepository(val dao: ItemDao = ItemDao(ItemDatabase())) {
    val updates = ItemUpdates()
}
