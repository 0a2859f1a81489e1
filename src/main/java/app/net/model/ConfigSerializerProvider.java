package app.net.model;

import app.update.b_2;

public final class ConfigSerializerProvider {


    /**
     * Always returns the same NetDeviceDataSerializer.INSTANCE; nothing is built per call.
     */
    public final b_2 serializer()
    {
        return NetDeviceDataSerializer.INSTANCE;
    }
}
