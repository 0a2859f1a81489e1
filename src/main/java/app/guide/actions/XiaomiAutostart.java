/*
 * Singleton settings item whose title and toString are the class name; type-based equals and a
 * constant hash let the equals chain in DeviceSettingType recognize any instance.
 */
package app.guide.actions;

import androidx.datastore.preferences.protobuf.j1_2;
import app.coroutines.SerializerProvider;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class XiaomiAutostart implements SettingsItem {
    public static final XiaomiAutostart INSTANCE = new XiaomiAutostart();
    /**
     * Serializer source SerializerProvider(31), held lazily and unwrapped by serializer().
     */
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new SerializerProvider(31));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof XiaomiAutostart;
    }

    @Override
    public int hashCode() {
        return -177731;
    }

    public KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "XiaomiAutostart";
    }
}
