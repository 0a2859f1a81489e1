package app.model3;

public final class DeviceInfoDtoCompanion {

    /**
     * Every call returns the same shared NetDeviceSerializer.INSTANCE object.
     */
    public final fo.b_2 serializer() {
        return NetDeviceSerializer.INSTANCE;
    }
}
