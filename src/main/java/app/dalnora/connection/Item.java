package app.dalnora.connection;

import java.util.Objects;

public abstract class Item {

    public String name;
    public Location2 location;
    public int sharedStatus;
    public int position;
    public long lastUpdated;
    public long itemId;

    public Item(long j) {
        this.sharedStatus = 1;
        this.itemId = j;
    }

    /**
     * Equality needs the same concrete class and the same itemId, so a Dalnora and a Device
     * sharing an id differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Item)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        return ((Item) obj).itemId == itemId;
    }

    @Override
    public final int hashCode() {
        // The class is hashed too, matching equals. Changing itemId while the item sits in a hash
        // set strands it there.
        return Objects.hash(itemId, getClass());
    }
}
