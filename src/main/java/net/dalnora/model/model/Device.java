package net.dalnora.model.model;

/**
 * A phone of the user (this one or another logged in to the same account) shown as an item.
 * Its indicator follows the phone's network state, since there is no Bluetooth link to it.
 */
public interface Device extends Item {

    @Override
    default ItemType getItemType() {
        return ItemType.DEVICE;
    }
}
