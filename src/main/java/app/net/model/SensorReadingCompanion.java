/*
 * Supplies NetLocationSerializer.INSTANCE as the KSerializer that SensorReading.Companion exposes.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

public final class SensorReadingCompanion {
    public final KSerializer serializer()
    {
        return NetLocationSerializer.INSTANCE;
    }
}
