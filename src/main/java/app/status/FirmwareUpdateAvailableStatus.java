/*
 * FirmwareUpdateAvailableStatus is a singleton status constructed with 19. Any instance equals any
 * other by type, the hash is a fixed constant, and toString yields "FirmwareUpdateAvailable"
 * without the Status suffix.
 */
package app.status;

import com.google.android.gms.internal.measurement.g4_2;

public final class FirmwareUpdateAvailableStatus extends g4_2 {
    public static final FirmwareUpdateAvailableStatus INSTANCE = new FirmwareUpdateAvailableStatus(19);

    public FirmwareUpdateAvailableStatus(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FirmwareUpdateAvailableStatus;
    }

    @Override
    public final int hashCode() {
        return -1936638564;
    }

    @Override
    public final String toString() {
        return "FirmwareUpdateAvailable";
    }
}
