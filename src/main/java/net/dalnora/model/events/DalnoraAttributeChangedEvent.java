package net.dalnora.model.events;

import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Item;

/**
 * Posted on the event bus when an attribute of an item (name, location, battery, ring state)
 * changed. Screens compare {@link #getDalnora()} by reference with the dalnora they show.
 */
public final class DalnoraAttributeChangedEvent {
    private final Item item;
    private final DalnoraManager.Attribute attribute;

    public DalnoraAttributeChangedEvent(Item item, DalnoraManager.Attribute attribute) {
        this.item = item;
        this.attribute = attribute;
    }

    public Item getItem() {
        return item;
    }

    /** The changed item when it is a dalnora, else null (a device). */
    public Dalnora getDalnora() {
        return item instanceof Dalnora ? (Dalnora) item : null;
    }

    public DalnoraManager.Attribute getAttribute() {
        return attribute;
    }

    @Override
    public String toString() {
        return "DalnoraAttributeChangedEvent(item=" + item + ", attribute=" + attribute + ")";
    }
}
