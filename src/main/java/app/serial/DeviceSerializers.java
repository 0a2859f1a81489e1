/*
 * Returns the serializer held in SerializableDevice.cachedSerializer, via getValue.
 */
package app.serial;

public final class DeviceSerializers {
    public final fo.b_2 serializer() {
        return (fo.b_2)((om.g_2)SerializableDevice.cachedSerializer).getValue();
    }
}
