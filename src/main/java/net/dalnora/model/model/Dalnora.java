package net.dalnora.model.model;

import android.graphics.Bitmap;

/**
 * A dalnora tag of the user, or one shared with the user, as an item: its Bluetooth connection,
 * battery, firmware, subscription (expiry) and the picture and sticker the user chose for it.
 */
public interface Dalnora extends Item {

    /** State of the Bluetooth link to the dalnora. */
    enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        /** Connected over the A3 protocol; shown as connected. */
        CONNECTED_A3,
        /** Lost the link and trying again. */
        RECONNECTING
    }

    /** Whether the dalnora is in use; a disabled one is kept but not connected to. */
    enum DalnoraState {
        ENABLED,
        DISABLED
    }

    /** The user's picture of the dalnora. */
    interface Picture {
        /** Null when the user has not taken one. */
        Bitmap getBitmap();
    }

    @Override
    default ItemType getItemType() {
        return ItemType.DALNORA;
    }

    void setName(String name);

    ConnectionState getConnectionState();

    /** True while connected, over either protocol. */
    default boolean isConnected() {
        ConnectionState state = getConnectionState();
        return state == ConnectionState.CONNECTED || state == ConnectionState.CONNECTED_A3;
    }

    /** True while the dalnora is near enough to be rung over Bluetooth. */
    boolean isInRange();

    void setState(DalnoraState state);

    /** Firmware version, as the text the dalnora reports. */
    String getVersion();

    boolean hasFirmwareUpdate();

    /** True for models whose button can act as a remote for the camera. */
    boolean hasCameraButton();

    boolean hasButton();

    /** Whether sharing with other users is supported by this model and firmware. */
    boolean supportsSharing();

    /** Index of the sticker chosen for the dalnora in the sticker list. */
    int getTagIndex();

    void setTagIndex(int tagIndex);

    /** Colour of the chosen sticker; the same as {@link #getStickerColor()}. */
    default Color getColor() {
        return getStickerColor();
    }

    Picture getPicture();

    /** The phone the dalnora was last seen by; null when none. */
    Device getDevice();

    boolean isLowBattery();

    /** True when the dalnora's subscription has run out. */
    boolean isExpired();

    /** True when the dalnora's service has not been activated or was stopped. */
    boolean isInactive();

    /** True while the owner has marked it lost and the community is searching for it. */
    boolean isMarkedAsLost();
}
