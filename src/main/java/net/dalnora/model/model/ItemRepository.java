package net.dalnora.model.model;

/**
 * The user's items, dalnoras and devices, as the model holds them; iterating gives each item
 * once, in list order.
 */
public interface ItemRepository extends Iterable<Item> {

    /** The item with this id from the items held in memory; null when there is none. */
    Item findById(long id);

    /** The item with this id read from the local store; null when there is none. */
    Item fetchById(long id);
}
