/*
 * Holds the mutable state of one Bluetooth LE device as public fields that other code reads and
 * writes directly: identity (serial number, address, DalnoraId, product id), user settings such as
 * color, face and feature flags, firmware info, key bytes and connection flags. Only the Bluetooth
 * address is set when the object is built. A few helpers derive values from these fields: an
 * identifier string chosen in a fixed fallback order, a product-group check, and version numbers
 * read from the DalnoraSettings kept in firmwareVersionInfo.
 */
package app.ble.config;

import app.dalnora.entity.DalnoraSettings;
import app.dalnora.entity.FastPairAccountKey;
import app.dalnora.entity.FastPairModel;
import app.dalnora.entity.DalnoraUnusableState;
import app.dalnora.entity.RequestPriorityContinuation;
import app.dalnora.entity.SerialNumber;

import net.dalnora.domain.dalnora.DalnoraId;
import net.dalnora.domain.dalnora.entity.DalnoraProductId;

import bluetooth.BluetoothAddress;

import app.text.BuilderUtil;

public final class BleDalnoraConfig {

    public final String LOG_TAG = BleDalnoraConfig.class.getName();

    public SerialNumber serialNumber;
    public BluetoothAddress bluetoothAddress;
    public DalnoraId dalnoraId;
    public int color;
    public int face;
    public boolean shakeAndFindEnabled;
    public boolean ringLedEnabled;
    public boolean doubleClickDisabled;
    public boolean vibrationEnabled;
    public boolean selfieMode;
    public DalnoraSettings firmwareVersionInfo;
    public String hardwareRevision;
    public DalnoraUnusableState mode;
    public boolean paired;
    public byte[] deviceSecret;
    public byte[] sessionKey;
    /** The session key before the last completed authentication; dropped once a new one is set. */
    public byte[] previousSessionKey;
    public FastPairModel status;
    public FastPairAccountKey hardwareInfo;
    public DalnoraProductId productId;
    public boolean connected;
    public boolean inBackground;

    public RequestPriorityContinuation listener;

    /**
     * Only the address is taken here. Every other field starts at its Java default (null, 0 or
     * false) until other code assigns it, so the helpers below must cope with null fields.
     */
    public BleDalnoraConfig(BluetoothAddress bluetoothAddress) {
        this.paired = false;
        this.listener = null;
        this.bluetoothAddress = bluetoothAddress;
    }

    public int getFirmwareMajor() {
        return firmwareVersionInfo != null ? firmwareVersionInfo.minor : 0;
    }

    /**
     * Reads the first slot (major) of firmwareVersionInfo, which is the slot setFirmwareVersion
     * writes. Returns 0 when no info is set.
     */
    public int getHardwareRevision() {
        return firmwareVersionInfo != null ? firmwareVersionInfo.major : 0;
    }

    /**
     * Prefers the serial number, then the numeric DalnoraId, then the Bluetooth address; with all
     * three null this throws NullPointerException.
     */
    public String getSerialOrId() {
        if (serialNumber != null) {
            return serialNumber.asString();
        }
        if (dalnoraId != null) {
            return Long.toString(dalnoraId.getLongId());
        }
        return bluetoothAddress.getAddress();
    }

    /**
     * The new value goes in the first DalnoraSettings slot. Minor and patch are kept, or start at
     * 0 when no info existed.
     */
    public void setFirmwareVersion(Integer firmwareVersion) {
        if (firmwareVersionInfo == null) {
            firmwareVersionInfo = new DalnoraSettings(firmwareVersion, 0, 0);
        } else {
            firmwareVersionInfo = new DalnoraSettings(firmwareVersion, firmwareVersionInfo.minor, firmwareVersionInfo.patch);
        }
    }

    /**
     * Returns false when productId is null. Otherwise it is true for LOOP, LOOP_MERCEDES_BENZ and
     * CARD_V2, each compared with equals.
     */
    public boolean isLoopProduct() {
        if (productId == null) return false;
        return productId.equals(DalnoraProductId.LOOP) || productId.equals(DalnoraProductId.LOOP_MERCEDES_BENZ) || productId.equals(DalnoraProductId.CARD_V2);
    }

    /**
     * Example: after setFirmwareVersion(7) on a config with no info, the info is (7, 0, 0), so
     * getHardwareRevision returns 7 and this returns true. With no info at all the revision reads
     * 0, so the result is false.
     */
    public boolean isHardwareRevisionV5OrNewer() {
        return getHardwareRevision() >= 5;
    }

    @Override
    public String toString() {
        // The text shows the hardwareRevision String field, not getHardwareRevision().
        // deviceSecret, sessionKey and the pairing and connection flags are left out.
        return BuilderUtil.appendAndBuild(new StringBuilder("BleDalnoraConfig{bluetoothAddress='").append(bluetoothAddress)
                .append("', dalnoraId=").append(dalnoraId)
                .append(", serialNumber=").append(serialNumber)
                .append(", color=").append(color)
                .append(", face=").append(face)
                .append(", shakeAndFindEnable=").append(shakeAndFindEnabled)
                .append(", doubleClickDisable=").append(doubleClickDisabled)
                .append(", selfieMode=").append(selfieMode)
                .append(", ringLedEnabled=").append(ringLedEnabled)
                .append(", firmwareVersion=").append(firmwareVersionInfo)
                .append(", hardwareRevision='"), hardwareRevision, "'}");
    }
}
