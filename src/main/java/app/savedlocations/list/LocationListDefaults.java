/*
 * Holds two flag constants, both 0, and a shared ItemDiffCallback created with kind 5.
 */
package app.savedlocations.list;

import app.itemlist.ItemDiffCallback;

public abstract class LocationListDefaults {
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ALL = 0;
    public static final ItemDiffCallback DEFAULT_SORT = new ItemDiffCallback(5);
}
