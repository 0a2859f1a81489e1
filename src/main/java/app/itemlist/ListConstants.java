/*
 * Shared item-list constants: two indexes, both 0, and an ItemDiffCallback built with 0.
 */
package app.itemlist;

public abstract class ListConstants {
    public static final int firstIndex = 0;
    public static final int secondIndex = 0;
    public static final ItemDiffCallback emptyItem = new ItemDiffCallback(0);
}
