package net.dalnora.ble.scanner;

import com.google.android.gms.internal.measurement.x3_2;

import java.io.IOException;
import java.util.List;

import app.scan.ScanSettings2;

public final class ScanFailedException extends IOException {
    /**
     * Only the error is kept as a field (reason). The filters and options survive only in the message text.
     */
    public final x3_2 reason;

    public ScanFailedException(x3_2 error, List filters, ScanSettings2 options) {
        super("Bluetooth LE scan failed with error " + error + " for filters: " + filters + ", " + options);
        this.reason = error;
    }
}
