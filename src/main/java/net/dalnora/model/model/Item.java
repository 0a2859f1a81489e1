package net.dalnora.model.model;

import java.util.List;

/**
 * Something the user keeps in the item list: a dalnora tag or a phone (device). Items of both
 * kinds share ids, so an item is identified by its {@link ItemType} and its id together; screens
 * pass the type by {@code toString()} and read it back with {@code ItemType.valueOf}.
 */
public interface Item {

    /** Kind of item; the name is stored in intents and arguments, so it must not change. */
    enum ItemType {
        DALNORA,
        DEVICE
    }

    /**
     * Ownership of an item: the user's own and not shared, the user's own and shared with others,
     * or someone else's shared with the user. The names match the strings the server and the
     * item's toString use.
     */
    enum ShareState {
        my,
        myShared,
        othersShared
    }

    /** Last known place of the item. */
    interface Location {
        double getLatitude();

        double getLongitude();

        /** False while no position has been received, when latitude and longitude mean nothing. */
        boolean isValid();
    }

    /** Colour of the item's sticker, as an ARGB value. */
    interface Color {
        long getValue();

        /** Same as {@link #getValue()}. */
        default long getColor() {
            return getValue();
        }
    }

    long getId();

    String getName();

    ItemType getItemType();

    /** Same as {@link #getItemType()}. */
    default ItemType getType() {
        return getItemType();
    }

    ShareState getShareState();

    /** Shares of this item with other users, in the order the server lists them. */
    List<DeviceShare> getShares();

    Location getLocation();

    Color getStickerColor();

    /** The item's look on the map: the same colour as its sticker. */
    default Color getAppearance() {
        return getStickerColor();
    }
}
