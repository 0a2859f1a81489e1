package net.dalnora.model.model;

import android.location.Location;
import android.util.LongSparseArray;

/**
 * The model of the app as the screens see it: the user's account, the dalnoras and devices with
 * their order, shares, saved (named) locations, messages and firmware upgrades. One instance is
 * injected wherever it is needed, so all screens see the same items.
 *
 * Calls that go to the server report back through a callback, possibly on another thread; the
 * screens post the result to their own handler. Changes the model makes by itself are reported
 * to the one {@link DalnoraListener} set with {@link #setListener} and as events on the event bus.
 */
public interface DalnoraManager {

    /** Something the user did with the dalnora's button. */
    enum DalnoraEvent {
        /** Button pressed while the camera screen is open: take a picture. */
        SELFIE
    }

    /** What happened to an item in the list; the int passed along is the item's position. */
    enum ItemAction {
        ADDED,
        REMOVED,
        MOVED
    }

    /** What happened to a share, by the user or by the other side. */
    enum ShareAction {
        ADDED,
        ACCEPTED,
        REJECTED,
        REMOVED,
        REVOKED
    }

    /** State of a share between two users, as the server reports it. */
    enum ShareState {
        PENDING,
        ACCEPTED,
        REJECTED,
        REVOKED,
        UNSHARED
    }

    /** Attribute of an item that changed, carried by the attribute-changed event. */
    enum Attribute {
        NAME,
        LOCATION,
        BATTERY,
        RING_STATE
    }

    /**
     * Phase of a firmware upgrade. During NONE the transfer runs and percent and remaining time
     * mean something; the other values name the step the upgrade is in.
     */
    enum UpgradeStatus {
        NONE,
        CONNECTING,
        STARTING,
        ENABLING_DFU_MODE,
        FIRMWARE_VALIDATING,
        DISCONNECTING,
        COMPLETED,
        ABORTED,
        ERROR
    }

    /** Changes of the model, delivered to the listener set with {@link #setListener}. */
    interface DalnoraListener {
        void onChipolosChanged();

        void onChipolosLoaded();

        void onConnectionStateChanged(Dalnora dalnora);

        void onDalnoraUpdated(Dalnora dalnora);

        void onConfirmation(boolean confirmed, int itemId, String message);

        void onDalnoraEvent(Dalnora dalnora, DalnoraEvent dalnoraEvent);

        void onDeviceUpdated(Device device);

        void onItemAction(Item item, ItemAction itemAction, int position);

        void onShareAction(DeviceShare deviceShare, ShareAction shareAction);
    }

    /**
     * Result of an account request (log in, sign up, password reset). result is the server's
     * error code when success is false; userAccessToken is set only after a log in.
     */
    interface UserServiceCallback {
        void onResult(boolean success, int result, String userAccessToken);
    }

    /** Result of sharing an item; errorCode is the server's error code when success is false. */
    interface ShareCallback {
        void onShareResult(boolean success, int errorCode, String message);
    }

    /** Progress and end of a firmware upgrade started with {@link #startUpgrade}. */
    interface UpgradeCallback {
        void onUpgradeProgress(int percent, int remainingTimeSeconds, UpgradeStatus status);

        void onUpgradeFinish(boolean success, int connectionStatus);
    }

    /** All items, dalnoras and devices, looked up by type and id. */
    interface Items {
        /** type is an {@link Item.ItemType} name; null when there is no such item. */
        Item findItem(String type, long id);

        /** Same as {@link #findItem(String, long)}. */
        default Item getItem(String type, long id) {
            return findItem(type, id);
        }

        Dalnora findDalnora(long id);

        Device findDevice(long id);
    }

    /** The user's dalnoras by id; each lookup gives null when there is no such dalnora. */
    interface Chipolos {
        Dalnora findById(long id);

        Dalnora getById(long id);

        Dalnora getDalnora(long id);
    }

    /** Order of the items in the list, as ids by position. */
    interface Order {
        int size();

        long getIdAt(int position);

        /** Moves the item with this id to position; the items in between shift by one. */
        void moveItem(long id, int position);
    }

    /** The user's privacy choices. */
    interface PrivacySettings {
        /** True once the user has gone through the privacy settings and accepted them. */
        boolean isAccepted();
    }

    // Listener

    /** Sets the one listener of the model; null removes it. */
    void setListener(DalnoraListener listener);

    // Account

    void logIn(String provider, String email, String password, UserServiceCallback callback);

    /** Logs in with a token from another provider ("facebook", "google"). */
    void authenticate(String provider, String token, UserServiceCallback callback);

    void signUp(String name, String email, String password, String referrer, UserServiceCallback callback);

    void requestPasswordReset(String email, UserServiceCallback callback);

    PrivacySettings getPrivacySettings();

    /** Sends the new push token to the server with this phone's device record. */
    void updatePushToken(String pushToken);

    // Items

    Items getItems();

    /** Same as {@link #getItems()}. */
    default Items getItemManager() {
        return getItems();
    }

    /** Same as {@link #getItems()}. */
    default Items getDirector() {
        return getItems();
    }

    ItemRepository getItemRepository();

    Chipolos getChipolos();

    Order getOrder();

    /** Stores a new item locally and sends it to the server. */
    void save(Item item);

    /** Stores a changed item locally and sends the change to the server. */
    void update(Item item);

    /** This phone as an item. */
    Device getDevice();

    void saveDevice(Device device);

    /**
     * Marks a refresh asked for by the user as started; its end is posted as a refresh event.
     * Call before {@link #refresh()}.
     */
    void beginRefresh();

    /** Reloads the items from the server. */
    void refresh();

    // Ringing

    /** Rings the dalnora over Bluetooth; it must be in range. */
    void ring(Dalnora dalnora);

    /** Asks the server to have the dalnora rung by a phone near it. */
    void ringRemotely(Dalnora dalnora);

    void stopRing(Dalnora dalnora);

    /**
     * True while the dalnora is ringing. A change is posted as an attribute change with
     * {@link Attribute#RING_STATE}.
     */
    boolean isRinging(Dalnora dalnora);

    // Firmware

    /** Starts a firmware upgrade; progress also goes out as events. callback may be null. */
    void startUpgrade(Dalnora dalnora, UpgradeCallback callback);

    void cancelUpgrade(Dalnora dalnora);

    // Renewal, alerts and messages

    boolean isRenewalDue(Dalnora dalnora);

    boolean hasRenewals();

    boolean hasAlerts();

    /** Hides the renewal reminder until this time (milliseconds since the epoch). */
    void setRenewalReminder(long remindAt);

    void dismissThankYou();

    void updateMessage(MessageItem messageItem);

    // Sharing

    /** Shares with these ids, including pending ones sent to the user. */
    LongSparseArray<DeviceShare> getShares();

    void shareItem(Item item, String email, ShareCallback callback);

    void removeShare(DeviceShare share);

    void respondToShare(DeviceShare share, boolean accept);

    // Named locations

    NamedLocationList getNamedLocations();

    /** Saves the Wi-Fi network (ssid, bssid) at location under name. */
    void addNamedLocation(String name, String ssid, String bssid, Location location);

    void updateNamedLocation(NamedLocation namedLocation);

    void removeNamedLocation(NamedLocation namedLocation);
}
