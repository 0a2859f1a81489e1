package app.model2;

import kotlinx.serialization.KSerializer;

public final class LinkCompanion {
    public final KSerializer serializer() {
        // Returns Link's serializer; Link reports missing fields with its descriptor.
        return GeolocationFromIpSerializer.INSTANCE;
    }

    public LinkCompanion() {
    }
}
