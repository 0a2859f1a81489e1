package app.dalnora.detail2;

import kotlinx.serialization.KSerializer;

/**
 * Holder that provides the serializer instance.
 */
public final class OptionSerializerHolder {

    /**
     * Returns DetailFindHubSerializer.INSTANCE typed as KSerializer.
     */
    public KSerializer<?> serializer() {
        return DetailFindHubSerializer.INSTANCE;
    }
}
