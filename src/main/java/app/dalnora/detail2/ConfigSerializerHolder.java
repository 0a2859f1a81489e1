package app.dalnora.detail2;

import kotlinx.serialization.KSerializer;

/**
 * Holder that provides the serializer instance.
 */
public final class ConfigSerializerHolder {

    /**
     * Returns UnusableSwitchedFromIOSSubprocessSerializer.INSTANCE typed as KSerializer.
     */
    public KSerializer<?> serializer() {
        return UnusableSwitchedFromIOSSubprocessSerializer.INSTANCE;
    }
}
