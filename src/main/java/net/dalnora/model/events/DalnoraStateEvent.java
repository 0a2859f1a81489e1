package net.dalnora.model.events;

import net.dalnora.model.model.Item;

/** Posted on the event bus when the state (connection, ringing, ...) of an item changed. */
public final class DalnoraStateEvent {
    private final Item item;

    public DalnoraStateEvent(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public long getItemId() {
        return item.getId();
    }

    @Override
    public String toString() {
        return "DalnoraStateEvent(item=" + item + ")";
    }
}
