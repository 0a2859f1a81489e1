package app.dalnora.add;

import kotlinx.serialization.KSerializer;

public final class GuideCompanion {
    /**
     * Always returns the same DalnoraToAddSerializer instance.
     */
    public final KSerializer serializer() {
        return DalnoraToAddSerializer.INSTANCE;
    }
}
