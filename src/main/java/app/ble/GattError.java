/*
 * A ConnectionState that carries one numeric status. Two instances are equal exactly when
 * errorStatus matches, and hashCode hashes that same int, so equal values fall in the same hash
 * bucket and can replace each other as map keys or set members.
 */
package app.ble;

import app.format.BuilderUtil;

public final class GattError implements ConnectionState {

    public final int errorStatus;

    public GattError(int errorStatus) {
        this.errorStatus = errorStatus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GattError)) return false;
        GattError o = (GattError) other;
        return this.errorStatus == o.errorStatus;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.errorStatus);
    }

    @Override
    public final String toString() { return BuilderUtil.format(this.errorStatus, "GattError(errorStatus=", ")"); }
}
