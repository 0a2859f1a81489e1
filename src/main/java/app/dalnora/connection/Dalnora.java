/*
 * Holds the client-side state of one tag and converts it to and from the BLE configuration object
 * used to talk to the hardware. buildBleConfig creates and caches a BleDalnoraConfig from the
 * tag's fields. updateBleConfigFlags refreshes the flag fields on that cached copy, and
 * updateFromBleConfig copies a freshly read config back into the tag. Change events go through the
 * attached DeviceManager's event bus, so director must be set before any setter can notify.
 * markAsSeen ties these together: it stamps the timestamps, collapses the nearby timespan and
 * passes the tag to director.database.
 */
package app.dalnora.connection;

import android.text.TextUtils;
import android.util.Range;

import com.google.android.libraries.places.internal.z50_2;

import java.util.Date;
import java.util.HashMap;

import net.dalnora.domain.dalnora.DalnoraId;
import net.dalnora.domain.dalnora.entity.DalnoraProductId;
import net.dalnora.domain.dalnora.entity.DalnoraSoundId;

import app.ble.config.BleDalnoraConfig;
import devicestate.BatteryChargingState;
import devicestate.ConnectionInterval;
import app.dalnora.entity.DalnoraSettings;
import app.ring.RequestPriorityContinuation;
import app.dalnora.hardware.DalnoraStatistics;
import app.dalnora.entity.DalnoraUnusableState;
import app.dalnora.hardware.DeviceSettings;
import app.dalnora.entity.FastPairAccountKey;
import app.dalnora.entity.SerialNumber;
import app.dalnora.hardware.SoundFactory;
import app.dalnora.info.ConnectionState;
import app.dalnora.info.LostState;
import app.dalnora.status.ProductRecord;
import app.config3.RingtoneCatalog;
import app.events.DalnoraChangedEvent;
import app.logging.Logger;
import app.sound.ByteItem;
import logging.LogLevel;
import bluetooth.BluetoothAddress;

/**
 * Mutable state of one tag. The timestamp and lost-state setters post DalnoraChangedEvent only
 * when the value actually changes, and only once a registry is attached.
 */
public final class Dalnora extends Item {
    public BluetoothAddress bluetoothAddress;
    public SerialNumber serialNumber;
    public DalnoraColor color;
    public int protocolVersion;
    public byte[] encryptionKey;
    /**
     * Cached by buildBleConfig and never reset to null in this class. updateBleConfigFlags and
     * updateFromBleConfig write into it only while it is non-null, and other field changes on the
     * tag do not reach it.
     */
    public BleDalnoraConfig bleDalnoraConfig;
    public DalnoraProductId productId;
    public String nickname;
    public FastPairAccountKey connectionInfo;
    public DalnoraSettings firmwareVersion;
    public DeviceSettings settings;
    public SoundFactory soundFactory;
    public ByteItem ringtone;
    public ByteItem ringtoneSound;
    public int batteryLevel;
    public long lastRefreshed;
    public long lastNetworkTimestamp;
    /**
     * markAsSeen stores System.currentTimeMillis() here, so on that path it holds epoch
     * milliseconds.
     */
    public long lastBleTimestamp;
    public Date lastConnectedAt;
    public Date lastUpdated2;
    /**
     * Null until the tag is attached to a DeviceManager. The change-posting setters skip the event
     * while it is null, but markAsSeen dereferences it and so needs it set.
     */
    public DeviceManager director;
    public Date syncedAt;
    /**
     * Created in the constructor and never replaced, so it is the same object for the tag's whole
     * lifetime.
     */
    public final z50_2 renewal;
    public boolean isSecure;
    public int connectionAttempts;
    public boolean isRinging;
    /**
     * Bit field read by updateBleConfigFlags: bit 0x04 and bit 0x80 each drive one config flag.
     */
    public int flags;
    public short outOfRangeRssi;
    public boolean batteryLow;
    public boolean batteryEmpty;
    /** The server's deprecated flag (DbDalnora.deprecated): the tracker's hardware is no longer supported. */
    public boolean deprecated;
    public BatteryChargingState chargingState;
    public LostState lostState;
    public boolean networkEnabled;
    public Date createdAt;
    public boolean lostMode;
    public ConnectionState connectionState;
    public DalnoraUnusableState pairing;
    public boolean lastSeenValidAtStart;
    public boolean outOfRangeAlertsEnabled;
    public boolean outOfRangeNotified;
    /** Whether the phone's flashlight blinks while the tracker rings the phone (ring_phone_flashlight). */
    public boolean cydaVexFlashlightEnabled;
    public DalnoraStatistics statistics;
    public LogLevel wifiStateAtLastSeen;
    public boolean isShared;
    public boolean isMuted;
    /**
     * Range of Dates truncated to whole seconds by setNearbyTimespan, or null after it is cleared.
     */
    public Range nearbyTimespan;
    public boolean isOwned;
    public boolean isSoundEnabled;
    public boolean isDeleted;
    public Date renewalDate;
    public ConnectionInterval connectionInterval;
    public Date lastDisconnectedAt;
    public Date lastSeenAt;
    public Object sensorData;
    public boolean pendingNotify;
    public long ownerUserId;
    public long ownerSessionId;
    public long ownershipState;

    /**
     * Sets the defaults explicitly. outOfRangeNotified and lastSeenValidAtStart start true, the
     * connection starts DISCONNECTED, and createdAt is the construction time, while Item's
     * constructor sets sharedStatus to 1.
     */
    public Dalnora(long j) {
        super(j);
        z50_2 renewalInfo = new z50_2();
        renewalInfo.h = null;
        this.renewal = renewalInfo;
        this.bleDalnoraConfig = null;
        this.connectionAttempts = 0;
        // Starts at Short.MAX_VALUE, the largest short, rather than at zero.
        this.outOfRangeRssi = (short) 32767;
        this.batteryLow = false;
        this.batteryEmpty = false;
        this.chargingState = BatteryChargingState.Unplugged;
        this.lostState = LostState.Normal;
        this.createdAt = new Date();
        this.lostMode = false;
        this.connectionState = ConnectionState.DISCONNECTED;
        this.pairing = null;
        this.lastSeenValidAtStart = true;
        this.outOfRangeAlertsEnabled = false;
        this.outOfRangeNotified = true;
        this.statistics = new DalnoraStatistics(0);
        this.wifiStateAtLastSeen = LogLevel.OFF;
        this.isShared = false;
        this.isMuted = false;
        this.nearbyTimespan = null;
        this.isOwned = false;
        this.isSoundEnabled = false;
        this.isDeleted = false;
    }

    /**
     * A null color prints as the text null instead of throwing, because colorName is read only
     * when color is set. Other null fields go through StringBuilder's own null handling.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DalnoraImpl{bluetoothAddress=");
        sb.append(this.bluetoothAddress);
        sb.append(", id=");
        sb.append(this.itemId);
        sb.append(", serialNumber=");
        sb.append(this.serialNumber);
        sb.append(", networkEnabled=");
        sb.append(this.networkEnabled);
        sb.append(", state=");
        sb.append(this.connectionState);
        sb.append(", color=");
        DalnoraColor dalnoraColor = this.color;
        sb.append(dalnoraColor != null ? dalnoraColor.colorName : "null");
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", pos=");
        sb.append(this.position);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", renewal=");
        sb.append(this.renewal);
        sb.append(", isBatteryLow=");
        sb.append(this.batteryLow);
        sb.append(", isBatteryEmpty=");
        sb.append(this.batteryEmpty);
        sb.append(", isLastSeenValidAtAppStart=");
        sb.append(this.lastSeenValidAtStart);
        sb.append(", outOfRangeAlertsEnabled=");
        sb.append(this.outOfRangeAlertsEnabled);
        sb.append(", outOfRangeNotified=");
        sb.append(this.outOfRangeNotified);
        sb.append(", wiFiStateAtLastSeen=");
        sb.append(this.wifiStateAtLastSeen);
        sb.append(", firmwareVersion=");
        sb.append(this.firmwareVersion);
        sb.append(", nearbyTimespan=");
        sb.append(this.nearbyTimespan);
        sb.append(", bleDalnoraConfig=");
        sb.append(this.bleDalnoraConfig);
        sb.append('}');
        return sb.toString();
    }

    public final boolean isOwned() {
        return this.isOwned;
    }

    /**
     * The id is always stored, but DalnoraChangedEvent is posted only when it differs from the
     * previous id and a DeviceManager is attached, so passing the current id again posts nothing.
     */
    public final void assignOwner(long userId) {
        boolean z = userId != this.ownerUserId;
        this.ownerUserId = userId;
        if (z) {
            DeviceManager deviceManager = this.director;
            if (deviceManager != null) {
                deviceManager.eventBus.post(new DalnoraChangedEvent(this));
            }
        }
    }

    /**
     * Same store-then-notify pattern as assignOwner, applied to ownershipState.
     */
    public final void changeOwnershipState(long state) {
        boolean z = state != this.ownershipState;
        this.ownershipState = state;
        if (z) {
            DeviceManager deviceManager = this.director;
            if (deviceManager != null) {
                deviceManager.eventBus.post(new DalnoraChangedEvent(this));
            }
        }
    }

    public final boolean isConnected() {
        return this.connectionState == ConnectionState.CONNECTED;
    }

    public final boolean isFirmwareSupported() {
        DalnoraSettings dalnoraSettings = this.firmwareVersion;
        return dalnoraSettings.major >= 5 || dalnoraSettings.minor >= 9;
    }

    /**
     * True when itemId is non-zero and no greater than 4294967295 (2^32 − 1), or whenever
     * networkEnabled is set. For example, itemId 0 passes only with networkEnabled, and so does
     * 4294967296.
     */
    public final boolean hasValidId() {
        long j = this.itemId;
        return (j != 0 && j <= 4294967295L) || this.networkEnabled;
    }

    /**
     * Returns the cached config when one exists, and null when there is no Bluetooth address to
     * build from. Otherwise it builds, caches and returns a new config. Once a config is cached,
     * later edits to the tag are not copied in here, and only updateBleConfigFlags refreshes its
     * flag fields.
     */
    public final BleDalnoraConfig buildBleConfig() {
        if (this.bleDalnoraConfig != null) {
            Logger.verbose("r40.h", "makeBleDalnoraConfig bleDalnoraConfig=" + this.bleDalnoraConfig);
            return this.bleDalnoraConfig;
        } else if (this.bluetoothAddress == null) {
            return null;
        } else {
            BleDalnoraConfig bleDalnoraConfig = new BleDalnoraConfig(this.bluetoothAddress);
            // The config is stored before it is filled because updateBleConfigFlags reads
            // this.bleDalnoraConfig and would otherwise do nothing.
            this.bleDalnoraConfig = bleDalnoraConfig;
            bleDalnoraConfig.productId = this.productId;
            bleDalnoraConfig.dalnoraId = new DalnoraId(this.itemId);
            this.bleDalnoraConfig.serialNumber = this.serialNumber;
            int i = this.protocolVersion;
            // A protocolVersion of 0 leaves face at whatever BleDalnoraConfig's constructor set.
            if (i != 0) {
                this.bleDalnoraConfig.face = i;
            }
            DalnoraColor dalnoraColor = this.color;
            if (dalnoraColor != null) {
                this.bleDalnoraConfig.color = dalnoraColor.value;
            }
            // The key array and the pairing state are shared by reference, not copied.
            this.bleDalnoraConfig.sessionKey = this.encryptionKey;
            this.bleDalnoraConfig.mode = this.pairing;
            updateBleConfigFlags();
            // A null or empty nickname leaves hardwareRevision as the constructor set it.
            if (!TextUtils.isEmpty(this.nickname)) {
                this.bleDalnoraConfig.hardwareRevision = this.nickname;
            }
            this.bleDalnoraConfig.hardwareInfo = this.connectionInfo;
            // A null firmwareVersion keeps the config's existing firmwareVersionInfo.
            if (this.firmwareVersion != null) {
                this.bleDalnoraConfig.firmwareVersionInfo = this.firmwareVersion;
            }
            this.bleDalnoraConfig.ringLedEnabled = this.isSoundEnabled;
            return this.bleDalnoraConfig;
        }
    }

    /**
     * A null start or end clears the timespan. A start after the end is logged. If the start is
     * still later when both are compared in whole seconds, the call returns and keeps the previous
     * timespan, because Range.create rejects a lower bound above the upper one. Example: start
     * 12.700 s and end 12.300 s both truncate to 12 s, giving the range [12 s, 12 s]. Start 13.100
     * s with end 12.900 s is rejected.
     */
    public final void setNearbyTimespan(Date date, Date date2) {
        if (date == null || date2 == null) {
            this.nearbyTimespan = null;
            return;
        }
        if (date.after(date2)) {
            Logger.warn("r40.h", "setLastNearbyTimespan: start is after end: start = " + date + ", end = " + date2);
            if (date.getTime() / 1000 > date2.getTime() / 1000) {
                return;
            }
        }
        // Both ends are truncated to whole seconds
        this.nearbyTimespan = Range.create(new Date((date.getTime() / 1000) * 1000), new Date((date2.getTime() / 1000) * 1000));
    }

    public final void setLastNetworkTimestamp(long j) {
        boolean z = j != this.lastNetworkTimestamp;
        this.lastNetworkTimestamp = j;
        if (z) {
            DeviceManager deviceManager = this.director;
            if (deviceManager != null) {
                deviceManager.eventBus.post(new DalnoraChangedEvent(this));
            }
        }
    }

    public final void setLastBleTimestamp(long j) {
        boolean z = j != this.lastBleTimestamp;
        this.lastBleTimestamp = j;
        if (z) {
            DeviceManager deviceManager = this.director;
            if (deviceManager != null) {
                deviceManager.eventBus.post(new DalnoraChangedEvent(this));
            }
        }
    }

    /**
     * state must be non-null, because name() is called for the log before the comparison.
     */
    public final void setLostState(LostState state) {
        Logger.info("r40.h", "Set lost state: " + state.name());
        boolean z = state != this.lostState;
        this.lostState = state;
        if (z) {
            DeviceManager deviceManager = this.director;
            if (deviceManager != null) {
                deviceManager.eventBus.post(new DalnoraChangedEvent(this));
            }
        }
    }

    /**
     * Only logs and stores, and posts no change event. A null sound is accepted and logged as
     * unknown.
     */
    public final void setRingtone(ByteItem sound) {
        Logger.debug("r40.h", "setRingtone: " + ((sound != null) ? sound.name : "unknown"));
        this.ringtone = sound;
    }

    /**
     * Does nothing until buildBleConfig has cached a config. Shake-and-find needs bit 0x04 set and
     * lost mode off, double-click is disabled exactly when bit 0x80 is set, and selfie mode
     * mirrors lostMode. Example: flags 0x84 with lostMode false turns shake-and-find on and
     * disables double-click. With lostMode true, shake-and-find is off and selfie mode is on.
     */
    public final void updateBleConfigFlags() {
        BleDalnoraConfig bleDalnoraConfig = this.bleDalnoraConfig;
        if (bleDalnoraConfig == null) {
            return;
        }
        bleDalnoraConfig.shakeAndFindEnabled = !this.lostMode && (this.flags & 4) == 4;
        this.bleDalnoraConfig.doubleClickDisabled = !((this.flags & 128) != 128);
        this.bleDalnoraConfig.selfieMode = this.lostMode;
        this.bleDalnoraConfig.ringLedEnabled = this.isSoundEnabled;
    }

    /**
     * Copies a freshly read BLE config into this tag. A null dalnoraId or productId keeps the
     * current value. Serial number, key, address, nickname and connection info are overwritten
     * even when null.
     */
    public final void updateFromBleConfig(BleDalnoraConfig bleDalnoraConfig, HashMap hashMap) {
        DalnoraId dalnoraId = bleDalnoraConfig.dalnoraId;
        if (dalnoraId != null) {
            // Changing itemId changes this tag's equals and hashCode, which Item bases on itemId.
            // It does not re-key the tag in ItemRegistry's id maps.
            this.itemId = dalnoraId.getLongId();
        }
        this.serialNumber = bleDalnoraConfig.serialNumber;
        this.encryptionKey = bleDalnoraConfig.sessionKey;
        this.bluetoothAddress = bleDalnoraConfig.bluetoothAddress;
        DalnoraProductId dalnoraProductId = bleDalnoraConfig.productId;
        if (dalnoraProductId != null) {
            this.productId = dalnoraProductId;
        }
        // A color is looked up when none is set yet or when the config reports a non-zero code, so
        // a zero from the config keeps an existing color. An unknown code falls back to the map's
        // entry for 0, and color stays null if that entry is missing too. Example: with a color
        // already set, an incoming 7 absent from the map gives map.get(0).
        if (this.color == null || (bleDalnoraConfig.color != 0)) {
            this.color = (DalnoraColor) hashMap.get(Integer.valueOf(bleDalnoraConfig.color));
            if (this.color == null) {
                // The literal 0 is boxed to Integer, the same key type as the Integer.valueOf
                // lookup above.
                this.color = (DalnoraColor) hashMap.get(0);
            }
        }
        this.protocolVersion = bleDalnoraConfig.face;
        // This method only ever sets networkEnabled to true, so a later config with revision 1 or
        // less leaves it as it was.
        if (bleDalnoraConfig.getHardwareRevision() > 1) {
            this.networkEnabled = true;
        }
        this.nickname = bleDalnoraConfig.hardwareRevision;
        this.connectionInfo = bleDalnoraConfig.hardwareInfo;
        // The ringtone lookup needs the DeviceManager's model store, so ringtoneSound stays
        // unchanged while no director is attached. A config without a sound listener looks up
        // sound id 0.
        DeviceManager deviceManager = this.director;
        if (deviceManager != null) {
            ProductRecord productRecord = (ProductRecord) deviceManager.modelStore;
            RequestPriorityContinuation sound = (RequestPriorityContinuation) bleDalnoraConfig.listener;
            if (sound != null) {
                DalnoraSoundId dalnoraSoundId = sound.soundId;
                this.ringtoneSound = ((RingtoneCatalog) productRecord).findRingtone(dalnoraSoundId);
            } else {
                DalnoraSoundId dalnoraSoundId2 = new DalnoraSoundId((short) 0);
                this.ringtoneSound = ((RingtoneCatalog) productRecord).findRingtone(dalnoraSoundId2);
            }
        }
        // The cached config takes only non-null firmware and hardware info, while this tag's
        // firmwareVersion on the next line is overwritten even with null.
        BleDalnoraConfig bleDalnoraConfig2 = this.bleDalnoraConfig;
        if (bleDalnoraConfig2 != null) {
            DalnoraSettings dalnoraSettings = bleDalnoraConfig.firmwareVersionInfo;
            if (dalnoraSettings != null) {
                bleDalnoraConfig2.firmwareVersionInfo = dalnoraSettings;
            }
            FastPairAccountKey fastPairAccountKey = bleDalnoraConfig.hardwareInfo;
            if (fastPairAccountKey != null) {
                bleDalnoraConfig2.hardwareInfo = fastPairAccountKey;
            }
        }
        this.firmwareVersion = bleDalnoraConfig.firmwareVersionInfo;
    }

    /**
     * Requires director to be set, since its clock and database are dereferenced. The change event
     * from setLastBleTimestamp is posted before the remaining fields here are written.
     */
    public final void markAsSeen() {
        // The nearby timespan collapses to this instant, and the tag
        // is saved only after every field is set.
        setLastBleTimestamp(System.currentTimeMillis());
        // Reuses the value just stored, so lastRefreshed and lastBleTimestamp match exactly.
        this.lastRefreshed = this.lastBleTimestamp;
        this.lastConnectedAt = new Date();
        this.lastSeenValidAtStart = true;
        this.wifiStateAtLastSeen = this.director.clock.getWifiState();
        this.outOfRangeNotified = false;
        Date date = new Date();
        setNearbyTimespan(date, date);
        this.director.database.G(this);
    }
}
