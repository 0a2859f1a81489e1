/*
 * Serializer for ColorArgb that writes and reads the color as one int through an inline
 * descriptor. serialize unboxes the value, deserialize rebuilds it, and childSerializers lists the
 * single int serializer that matches the one element.
 */
package app.parcel;

import app.serialization.Decoder;
import app.serialization.internal.GeneratedDescriptor;
import app.serialization.internal.GeneratedTypeSerializer;
import app.serialization.internal.InlineDescriptor;
import app.serialization.internal.IntValueSerializer;
import app.text.keys.SerialDescriptor;
import app.update.AppUpdateListener;

import com.google.android.play.core.appupdate.b_2;

import net.dalnora.app.ui.common.ColorArgb;

public final class ColorArgbSerializer implements GeneratedTypeSerializer {

    /**
     * Declared before the static block, so INSTANCE already exists when it is passed to the
     * descriptor; moving it below would pass null.
     */
    public static final ColorArgbSerializer INSTANCE = new ColorArgbSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // ColorArgb is serialized inline as its single "argb" int value.
        GeneratedDescriptor generatedDescriptor;
        generatedDescriptor = new InlineDescriptor("net.dalnora.app.ui.common.ColorArgb", INSTANCE);
        generatedDescriptor.addElement("argb", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final AppUpdateListener[] childSerializers() {
        return new AppUpdateListener[]{IntValueSerializer.INSTANCE};
    }

    @Override
    public final void serialize(b_2 encoder, Object obj) {
        int unboxImpl = ((ColorArgb) obj).unbox_impl();
        encoder.H(descriptor).J(unboxImpl);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Reads back the single int, then wraps it through constructor_impl and box_impl.
        return ColorArgb.box_impl(ColorArgb.constructor_impl(decoder.decodeInline(descriptor).decodeInt()));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
