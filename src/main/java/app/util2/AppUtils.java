package app.util2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import account.AccountState;
import app.message.IdentifiableMessage;
import app.message.ListEntry;
import app.map.MapConfigRequest;
import app.exec.ThreadExecutor;

import java.util.Date;
import java.util.Objects;

/**
 * Shared helpers: executors, hex formatting and the soft keyboard.
 */
public final class AppUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private static volatile ThreadExecutor mainExecutor;

    private AppUtils() {
    }

    /**
     * The shared executor that runs each task at once on the calling thread; created on first use
     * and kept in ThreadExecutor.cached.
     */
    public static ThreadExecutor getBackgroundExecutor() {
        ThreadExecutor executor = ThreadExecutor.cached;
        if (executor != null) {
            return executor;
        }
        synchronized (ThreadExecutor.class) {
            if (ThreadExecutor.cached == null) {
                ThreadExecutor.cached = new ThreadExecutor(0);
            }
            return ThreadExecutor.cached;
        }
    }

    /** The shared executor that posts each task to the main thread (ThreadExecutor mode 2). */
    public static ThreadExecutor mainExecutor() {
        ThreadExecutor executor = mainExecutor;
        if (executor != null) {
            return executor;
        }
        synchronized (AppUtils.class) {
            if (mainExecutor == null) {
                mainExecutor = new ThreadExecutor(2);
            }
            return mainExecutor;
        }
    }

    /** Two upper-case hex digits per byte, no separators; null gives an empty string. */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            out[i * 2] = HEX_DIGITS[v >>> 4];
            out[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(out);
    }

    /** Same format as bytesToHex. */
    public static String toHex(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /** True when an account is signed in; a null state counts as not signed in. */
    public static boolean isAssigned(AccountState state) {
        return state instanceof AccountState.Assigned;
    }

    /** Hides the soft keyboard that is open for view. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when two message-center entries are the same message: entries of different classes
     * never match; entries of one class match when their ids match (entries that are not
     * identified messages have no id, so two of one class always match).
     */
    public static boolean isSameMessage(ListEntry oldEntry, ListEntry newEntry) {
        if (oldEntry.getClass() != newEntry.getClass()) {
            return false;
        }
        Object oldId = oldEntry instanceof IdentifiableMessage ? ((IdentifiableMessage) oldEntry).getId() : null;
        Object newId = newEntry instanceof IdentifiableMessage ? ((IdentifiableMessage) newEntry).getId() : null;
        return Objects.equals(oldId, newId);
    }

    /**
     * True when {@code location} should replace {@code otherLocation}. Both ages are measured
     * against {@code targetTimestamp}. When both are younger than 30 seconds only accuracy decides
     * (the smaller value wins, a tie keeps the old one); otherwise a clearly fresher location
     * (younger, and its age under 0.7 of the other's) wins, and failing that the more accurate one.
     */
    public static boolean isBetterLocation(MapConfigRequest location, MapConfigRequest otherLocation, Date targetTimestamp) {
        long accuracy = location.getHorizontalAccuracy();
        long otherAccuracy = otherLocation.getHorizontalAccuracy();
        long threshold = 30_000L;
        long age = targetTimestamp.getTime() - location.getTimestamp().getTime();
        long otherAge = targetTimestamp.getTime() - otherLocation.getTimestamp().getTime();
        boolean isSignificantlyNewer = age < otherAge && (double) age / (double) otherAge < 0.7;
        if (age < threshold && otherAge < threshold) {
            return accuracy < otherAccuracy;
        }
        if (isSignificantlyNewer) {
            return true;
        }
        return accuracy < otherAccuracy;
    }

    /**
     * A stored dalnora (Settings2, the DbTracker row) made from the server's dalnora, laid out as
     * ge0.P reads it and ge0.F writes it: its data (name, options, alerts, lost state) in the Profile
     * link, its last location in the Rectangle link, its renewal in the SyncRecord link (DbRenewal),
     * and in lastSync the newest of its last-seen and location times, against which later changes
     * are compared.
     */
    public static app.model.Settings2 createDevice(app.model3.DeviceInfoDto dto) {
        app.model.Settings2 device = new app.model.Settings2();
        updateDevice(dto, device);
        return device;
    }

    /**
     * Writes the server's dalnora into its stored row, the fields createDevice sets (into the stored
     * data, location and renewal rows where it has them); what only the phone knows (out-of-range notified,
     * the Wi-Fi state and times of its last sighting, its nearby span, its sync status) stays.
     */
    public static void updateDevice(app.model3.DeviceInfoDto dto, app.model.Settings2 device) {
        device.id = dto.id;
        device.version = dto.createdAt;
        device.startTime = dto.updatedAt;
        device.host = dto.name;
        device.baseUrl = dto.model;
        device.token = dto.manufacturer;
        device.userAgent = dto.osVersion;
        device.path = dto.serialNumber;
        device.locale = dto.firmware;
        device.flags = (short) (dto.type & 0xff);
        device.port = dto.code;
        device.protocolVersion = (short) dto.level;
        device.priority = dto.result;
        device.width = dto.count;
        device.weight = dto.major;
        device.limit = dto.minor;
        device.depth = dto.revision;
        device.threshold = dto.start;
        device.window = dto.end;
        device.pageSize = dto.index;
        device.timeout = dto.interval;
        device.deadline = dto.window;
        device.bufferSize = dto.status;
        device.retries = dto.priority;
        device.mode = dto.kind;
        device.maxRetries = dto.size;
        long newest = dto.interval;
        app.model3.LocationDto data = dto.location;
        if (data != null) {
            app.model.Profile profile = device.policy != null ? device.policy : new app.model.Profile();
            profile.id = dto.id;
            profile.lastSeen = data.timestamp;
            profile.height = data.accuracy;
            profile.name = data.provider != null ? data.provider : "";
            profile.weight = data.latitude;
            profile.age = data.longitude;
            profile.level = data.altitude;
            profile.score = data.speed;
            profile.email = data.source;
            device.policy = profile;
        }
        app.net.model.SensorReading location = dto.sensorReading;
        if (location != null) {
            app.model.Rectangle shape = device.shape != null ? device.shape : new app.model.Rectangle();
            shape.id = dto.id;
            shape.width = location.lat;
            shape.height = location.lon;
            shape.depth = location.alt;
            shape.colorIndex = location.rssi;
            shape.layer = location.batteryLevel;
            shape.createdAt = location.timestamp;
            shape.updatedAt = location.sequenceNumber != null ? location.sequenceNumber : 0L;
            device.shape = shape;
            newest = Math.max(newest, location.timestamp);
        }
        app.model3.AlarmDto renewal = dto.alarm;
        if (renewal != null) {
            // The DbRenewal row: the dalnora's id, the renewal's version and its eligible, renewed and replaced times.
            app.model.SyncRecord record = device.handler != null ? device.handler : new app.model.SyncRecord();
            record.lastSyncTime = dto.id;
            record.version = renewal.triggerAt;
            record.startTime = renewal.snoozedUntil;
            record.endTime = renewal.repeatUntil;
            record.modifiedTime = renewal.endAt;
            device.handler = record;
        }
        device.lastSync = newest;
    }
}
