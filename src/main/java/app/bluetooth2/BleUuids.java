package app.bluetooth2;

import android.os.ParcelUuid;

import io.realm.internal.s;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.UUID;

public final class BleUuids {

    /** Derrived Service Uuid base. */
    public static final ParcelUuid BASE_UUID =
            ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");

    /**
     * Parse UUID from bytes. The {@code uuidBytes} can represent a 16-bit, 32-bit or 128-bit UUID,
     * but the returned UUID is always in 128-bit format. Note UUID is little endian in Bluetooth.
     *
     * @param uuidBytes Byte representation of uuid.
     * @return {@link ParcelUuid} parsed from bytes.
     * @throws IllegalArgumentException If the {@code uuidBytes} cannot be parsed.
     */
    public static ParcelUuid uuidFromBytes(byte[] uuidBytes) {
        final int length = uuidBytes.length;
        // Only 16-, 32- and 128-bit forms are accepted.
        if (length != 2 && length != 4 && length != 16) {
            throw new IllegalArgumentException(s.i(length, "uuidBytes length invalid - "));
        }
        if (length == 16) {
            // 128 bit
            final ByteBuffer buffer = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long msb = buffer.getLong(8);
            long lsb = buffer.getLong(0);
            return new ParcelUuid(new UUID(msb, lsb));
        }
        long shortUuid;
        if (length == 2) {
            // The mask with 0xFF stops negative bytes from sign-extending, so {0x0D, 0x18} gives
            // 0x180D.
            final int uuid16 = uuidBytes[0] & 0xFF;
            final int uuid1 = ((uuidBytes[1] & 0xFF) << 8) + uuid16;
            shortUuid = uuid1;
        } else {
            final int uuid16 = uuidBytes[0] & 0xFF;;
            final int uuid1 = ((uuidBytes[1] & 0xFF) << 8) + uuid16;
            final int uuid2 = ((uuidBytes[2] & 0xFF) << 16) + uuid1;
            // A top byte of 0x80 or more makes the int negative. The extra sign bits are shifted
            // out by the 32-bit shift below.
            final int uuid4 = ((uuidBytes[3] & 0xFF) << 24) + uuid2;
            shortUuid = uuid4;
        }
        // The short value fills bits 32 to 63 of the base, so 0x180D gives
        // 0000180D-0000-1000-8000-00805F9B34FB.
        final long msb = BASE_UUID.getUuid().getMostSignificantBits() + (shortUuid << 32);
        final long lsb = BASE_UUID.getUuid().getLeastSignificantBits();
        return new ParcelUuid(new UUID(msb, lsb));
    }

    /**
     * Parse UUID from bytes, and adds to {@code container}. Note that {@code uuidBytes} can
     * represent a 16-bit or 32-bit UUID, and it should be converted to 128 bit (16 bytes).
     */
    public static void addUuidsFrom(byte[] uuidBytes, int offset, int totalBytes, final int elemLen, ArrayList<ParcelUuid> container) {
        // totalBytes is expected to be a multiple of elemLen. An elemLen other than 2, 4 or 16
        // makes uuidFromBytes throw.
        while (totalBytes > 0) {
            byte[] uuidBytes128Bits = new byte[elemLen];
            System.arraycopy(uuidBytes, offset, uuidBytes128Bits, 0, elemLen);
            container.add(uuidFromBytes(uuidBytes128Bits));
            offset += elemLen;
            totalBytes -= elemLen;
        }
    }
}
