package app.dalnora.detail2;

import kotlinx.serialization.KSerializer;

/**
 * Holder that provides the serializer instance.
 */
public final class ResultSerializerHolder {

    /**
     * Returns UnusableRemovedFromFindHubSubprocessSerializer.INSTANCE typed as KSerializer.
     */
    public KSerializer<?> serializer() {
        return UnusableRemovedFromFindHubSubprocessSerializer.INSTANCE;
    }
}
