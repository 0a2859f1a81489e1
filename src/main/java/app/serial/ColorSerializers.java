/*
 * Returns the serializer held in SerializableColor.cachedSerializer, via getValue.
 */
package app.serial;

public final class ColorSerializers {
    public final fo.b_2 serializer() {
        return (fo.b_2)((om.g_2)SerializableColor.cachedSerializer).getValue();
    }
}
