package app.dalnora.add;

import kotlinx.serialization.KSerializer;

/**
 * Serializer accessor that always returns the shared PartnerProductPickerSerializer instance.
 */
public final class SearchCompanion {
    public final KSerializer serializer() {
        return PartnerProductPickerSerializer.INSTANCE;
    }
}
