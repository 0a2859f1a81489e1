/*
 * Event that pairs a characteristic UUID and an instance number with the changed value bytes.
 * Equality and hashing also compare those bytes by content.
 */
package app.bluetooth2;

import android.util.Pair;

import java.util.Arrays;
import java.util.UUID;

public final class CharacteristicChangedEvent extends Pair<UUID, Integer> {

    public final byte[] data;

    public CharacteristicChangedEvent(final UUID uuid, final Integer number, final byte[] b) {
        super(uuid, number);
        this.data = b;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CharacteristicChangedEvent)) {
            return (o instanceof CharacteristicChangedEvent) && super.equals(o);
        }
        if (!super.equals(o)) {
            return false;
        }
        final CharacteristicChangedEvent that = (CharacteristicChangedEvent) o;
        // Arrays.equals compares contents, so two events holding distinct but equal arrays match,
        // and two null arrays match as well.
        return Arrays.equals(data, that.data);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Folds the byte-content hash into the pair's hash with multiplier 31, so events that are
        // equal under equals hash alike.
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public final String toString() {
        // Calls toString on both pair members, so a null UUID or null instance number throws here.
        return "CharacteristicChangedEvent{" +
                "UUID=" + first.toString() +
                ", instanceId=" + second.toString() +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
