package net.dalnora.app.ui.detail;

/**
 * Routes of the item detail screens.
 */
public final class ItemRouter {

    private ItemRouter() {
    }

    /**
     * What a tip's button asks the detail screen to do: nothing, share the item, open the shop or
     * the products page, turn Bluetooth on, fix the location services, update the firmware, renew
     * the subscription, show the battery change, share the found item with friends, or send
     * feedback.
     */
    public enum ButtonAction {
        NONE,
        SHARE,
        WEB_SHOP,
        WEB_PRODUCTS,
        BLUETOOTH_ENABLE,
        SERVICES_FIX,
        FIRMWARE_UPGRADE,
        RENEW,
        BATTERY_CHANGE,
        SHARE_WITH_FRIENDS,
        SEND_FEEDBACK
    }
}
