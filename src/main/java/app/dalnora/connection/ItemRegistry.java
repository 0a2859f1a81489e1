/*
 * Keeps items in two maps keyed by itemId, one for tags and one for devices, plus one list ordered
 * by position. Adds and removes update a map and the list together, then renumber positions
 * through updatePositions. rebuildItems regenerates the list from the maps. Every public method
 * except updatePositions is synchronized on the registry.
 */
package app.dalnora.connection;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class ItemRegistry implements Iterable {
    public final DeviceManager registry;
    public final LongSparseArray chipolos;
    public final LongSparseArray devices;
    public final ArrayList items;
    /**
     * Live views over the maps rather than snapshots, created once and returned as they are.
     */
    public final ItemIterable dalnoraIterable;
    public final ItemIterable deviceIterable;
    public boolean autoSort;

    public ItemRegistry(DeviceManager deviceManager) {
        this.chipolos = new LongSparseArray();
        this.dalnoraIterable = new ItemIterable(this.chipolos, 0);
        this.devices = new LongSparseArray();
        this.deviceIterable = new ItemIterable(this.devices, 0);
        this.items = new ArrayList();
        this.autoSort = true;
        this.registry = deviceManager;
    }

    /**
     * Hands out the live view, and the lock covers only this call, not the later iteration.
     */
    public final synchronized ItemIterable getDalnoraIterable() {
        return this.dalnoraIterable;
    }

    public final synchronized boolean containsItem(Item item) {
        return this.items.contains(item);
    }

    public final synchronized Dalnora getDalnora(long j) {
        return (Dalnora) this.chipolos.get(j);
    }

    /**
     * Copies the tags into a new list in ascending id order while holding the lock, so the result
     * stays fixed as the registry changes.
     */
    public final synchronized ArrayList getDalnoraList() {
        ArrayList arrayList = new ArrayList(this.chipolos.size());
        for (Object dalnora : getDalnoraIterable()) {
            arrayList.add((Dalnora) dalnora);
        }
        return arrayList;
    }

    public final synchronized Device getDevice(long j) {
        return (Device) this.devices.get(j);
    }

    /**
     * Each item must be added once: the map put replaces by id, but the list gains a new entry on
     * every call. Items that are neither Dalnora nor Device go only into the list.
     */
    public final synchronized void addItem(Item item) {
        if (item instanceof Dalnora) {
            this.chipolos.put(item.itemId, (Dalnora) item);
        } else if (item instanceof Device) {
            this.devices.put(item.itemId, (Device) item);
        }
        this.items.add(item);
        updatePositions();
    }

    /**
     * Returns the list's own iterator. The lock is released on return, so iteration must not
     * overlap changes made from other threads.
     */
    @Override
    public final synchronized Iterator iterator() {
        return this.items.iterator();
    }

    public final synchronized void removeDalnora(Dalnora dalnora) {
        // A null dalnora is tolerated: the map is untouched and the list removal finds nothing.
        if (dalnora != null) {
            this.chipolos.remove(dalnora.itemId);
        }
        this.items.remove(dalnora);
        updatePositions();
    }

    /**
     * The id is removed from the map even when absent, and the list and positions change only when
     * a device was found.
     */
    public final synchronized void removeDevice(long j) {
        Device device = (Device) this.devices.get(j);
        this.devices.remove(j);
        if (device != null) {
            this.items.remove(device);
            updatePositions();
        }
    }

    // Sorts by position, then renumbers positions as 10, 20, 30, ...
    public final void updatePositions() {
        // Does nothing while autoSort is false. The method takes no lock itself; the synchronized
        // methods here call it while holding the registry's monitor. Example: positions 35, 5 and
        // 20 sort to 5, 20, 35 and become 10, 20, 30.
        if (this.autoSort) {
            Comparator comparingInt = Comparator.comparingInt(new PositionExtractor());
            this.items.sort(comparingInt);
            int i = 10;
            for (Object obj : this.items) {
                int i2 = i + 10;
                ((Item) obj).position = i;
                i = i2;
            }
        }
    }

    /**
     * Tags come first in id order, then unshared devices in id order. The stable sort in
     * updatePositions keeps that order among equal positions.
     */
    public final synchronized void rebuildItems() {
        this.items.clear();
        for (int i = 0; i < this.chipolos.size(); i++) {
            this.items.add((Item) this.chipolos.valueAt(i));
        }
        for (int i = 0; i < this.devices.size(); i++) {
            if (!((Device) this.devices.valueAt(i)).isShared) {
                this.items.add((Item) this.devices.valueAt(i));
            }
        }
        updatePositions();
    }
}
