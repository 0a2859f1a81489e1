/*
 * Item action that holds a new order of items. Two actions are equal when their lists hold equal
 * elements in the same order, as ArrayList.equals compares them, and the hash comes from the list.
 */
package app.itemlist;

import java.util.ArrayList;

public final class ReorderItems implements ItemAction {
    public final ArrayList items;

    public ReorderItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReorderItems)) return false;
        ReorderItems other = (ReorderItems) obj;
        return this.items.equals(other.items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        // The list's own toString supplies the elements, for example ReorderItems(items=[a, b]).
        return "ReorderItems(items=" + this.items + ")";
    }
}
