// Stands in for the tracker's V4 user-options byte layout, which no file shows: each option of the
// BLE config is one bit, in the order the config declares them.
package app.device4;

import app.ble.config.BleDalnoraConfig;

/**
 * Packs the user options of a V4 dalnora's config into the one options byte that ConfigHandlerV4
 * writes and ProtocolV4Auth places in its auth packet: bit 0 shake-and-find, bit 1 ring LED, bit 2
 * double click (set while enabled, as ConfigHandlerV5 writes it), bit 3 vibration, bit 4 selfie mode.
 */
public final class OptionsEncoder {
    private OptionsEncoder() {
    }

    public static byte packOptional(BleDalnoraConfig config) {
        int options = 0;
        if (config.shakeAndFindEnabled) {
            options |= 1;
        }
        if (config.ringLedEnabled) {
            options |= 1 << 1;
        }
        if (!config.doubleClickDisabled) {
            options |= 1 << 2;
        }
        if (config.vibrationEnabled) {
            options |= 1 << 3;
        }
        if (config.selfieMode) {
            options |= 1 << 4;
        }
        return (byte) options;
    }
}
