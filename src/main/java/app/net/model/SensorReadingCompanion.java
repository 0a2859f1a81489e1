package app.net.model;

import app.update.b_2;

public final class SensorReadingCompanion {
    /**
     * Always returns the shared NetLocationSerializer.INSTANCE; no serializer is created here.
     */
    public final b_2 serializer()
    {
        return NetLocationSerializer.INSTANCE;
    }
}
