/*
 * Value pair of a menu item id and its string resource id, equal and hashed on both.
 */
package app.parcel;

import app.format.Formatting;

public final class ContextMenuItem {

    public final int itemId;

    public final int stringResId;

    public ContextMenuItem(int itemId, int stringResId) {
        this.itemId = itemId;
        this.stringResId = stringResId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContextMenuItem) {
                ContextMenuItem menuItem = (ContextMenuItem) other;
                if (this.itemId == menuItem.itemId && this.stringResId == menuItem.stringResId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so id 2 with resource 5 hashes to 2 * 31 + 5
        // = 67.
        int hash = Integer.hashCode(this.itemId) * 31;
        return Integer.hashCode(this.stringResId) + hash;
    }

    @Override
    public String toString() {
        // Formatting.format receives both labels and the closing parenthesis, then the resource id
        // last.
        return Formatting.format("ContextMenuItem(id=", this.itemId, ", stringResId=", ")", this.stringResId);
    }
}
