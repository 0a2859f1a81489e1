/*
 * Pairs a GATT characteristic, descriptor, UUID or other object with a byte payload. Equality uses
 * the object plus the payload's content, and toString labels the object by its kind.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Arrays;
import java.util.UUID;

public final class GattValueData {
    public final Object value;
    public final byte[] data;

    public GattValueData(Object o, byte[] data) {
        this.value = o;
        this.data = data;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof GattValueData)) {
            return false;
        }
        final GattValueData other = (GattValueData) o;
        // Payloads are compared by content, and equals is called on the other instance's value, so
        // that value must not be null.
        return Arrays.equals(other.data, data) && other.value.equals(value);
    }

    @Override
    public final int hashCode() {
        // XOR of the value's hash and the payload's content hash; both parts also take part in
        // equals, which keeps equal instances equal-hashed.
        return value.hashCode() ^ Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        // Checked in order: a characteristic or descriptor shows its UUID, a bare UUID shows
        // itself, and anything else shows only its simple class name.
        String key =
                value instanceof BluetoothGattCharacteristic
                        ? "BluetoothGattCharacteristic(" + ((BluetoothGattCharacteristic) value).getUuid().toString() + ")"
                        : value instanceof BluetoothGattDescriptor
                        ? "BluetoothGattDescriptor(" + ((BluetoothGattDescriptor) value).getUuid().toString() + ")"
                        : value instanceof UUID
                        ? "UUID(" + value.toString() + ")"
                        : value.getClass().getSimpleName();
        return GattValueData.class.getSimpleName() + "[first=" + key + ", second=" + Arrays.toString(data) + ']';
    }
}
