/*
 * Wraps a scan mode in a value class whose equals, hashCode and toString also take a constant zero
 * delay into account, passed through a_2 helpers.
 */
package app.scan;

import nn.a_2;

/**
 * Settings for a BLE scan: a report delay that is always zero and a scan mode.
 */
public final class ScanSettings2 {

    public final AuthCallback scanMode;

    public ScanSettings2(AuthCallback scanMode) {
        this.scanMode = scanMode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof ScanSettings2)) return false;

        ScanSettings2 present3 = (ScanSettings2) other;
        // scanMode is compared with ==, so two settings are equal only when they hold the same
        // AuthCallback object.
        return a_2.f(0L, 0L) && this.scanMode == present3.scanMode;
    }

    @Override
    public int hashCode() {
        hc.e_2 companion = a_2.Y;
        // Long.hashCode(0L) is 0, so this product is 0 and the final hash equals scanMode's own
        // hash. A null scanMode throws a NullPointerException on the next line.
        int result = Long.hashCode(0L) * 31;
        result = result + this.scanMode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ScanSettings(reportDelay=" + a_2.n(0L) + ", scanMode=" + this.scanMode + ")";
    }
}
