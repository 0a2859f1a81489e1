package app.model3;

public final class LocationDtoCompanion {

    /**
     * Every call returns the same shared NetDeviceDataSerializer.INSTANCE object.
     */
    public final fo.b_2 serializer() {
        return NetDeviceDataSerializer.INSTANCE;
    }
}
