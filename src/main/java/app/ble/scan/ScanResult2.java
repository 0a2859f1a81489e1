package app.ble.scan;

import ble.ConnectedDevice;

/**
 * Holds one scan result. All fields are final and set once in the constructor.
 */
public final class ScanResult2 {

    /**
     * The BLE device
     */
    public final ConnectedDevice bleDevice;

    /**
     * Received signal strength.
     */
    public final int rssi;

    /**
     * Timestamp of the scan result in nanoseconds.
     */
    public final long timestampNanos;

    /**
     * Describes the way the scan result was obtained.
     */
    public final int callbackType;

    /**
     * Scan record.
     */
    public final ScanRecord2 scanRecord;

    /**
     * Constructor of scan result.
     *  @param bleDevice see {@link #bleDevice}.
     * @param rssi see {@link #rssi}.
     * @param timestampNanos see {@link #timestampNanos}.
     * @param scanRecord see {@link #scanRecord}.
     */
    public ScanResult2(ConnectedDevice bleDevice,
                int rssi, long timestampNanos, int callbackType,
                ScanRecord2 scanRecord) {

        // References are stored as passed, with no null checks and no copies.
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.callbackType = callbackType;
        this.scanRecord = scanRecord;
    }

    /**
     * callbackType codes 1 to 6 map to names. Any other value, including 0, prints the text
     * "null".
     */
    @Override
    public String toString() {
        String callbackTypeString;
        switch (callbackType) {
            case 1:
                callbackTypeString = "CALLBACK_TYPE_ALL_MATCHES";
                break;
            case 2:
                callbackTypeString = "CALLBACK_TYPE_FIRST_MATCH";
                break;
            case 3:
                callbackTypeString = "CALLBACK_TYPE_MATCH_LOST";
                break;
            case 4:
                callbackTypeString = "CALLBACK_TYPE_BATCH";
                break;
            case 5:
                callbackTypeString = "CALLBACK_TYPE_UNSPECIFIED";
                break;
            case 6:
                callbackTypeString = "CALLBACK_TYPE_UNKNOWN";
                break;
            default:
                callbackTypeString = "null";
                break;
        }
        // bleDevice and scanRecord print through their own toString. A null field prints as
        // "null".
        StringBuilder sb = new StringBuilder("ScanResult{")
                .append("bleDevice=").append(bleDevice)
                .append(", rssi=").append(rssi)
                .append(", timestampNanos=").append(timestampNanos)
                .append(", callbackType=").append(callbackTypeString)
                .append(", scanRecord=").append(scanRecord)
                .append('}');
        return sb.toString();
    }
}
