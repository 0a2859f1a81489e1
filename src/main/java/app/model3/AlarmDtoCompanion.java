/*
 * Hands out the serializer used with AlarmDto, always NetRenewalSerializer.INSTANCE.
 */
package app.model3;

public final class AlarmDtoCompanion {

    public final fo.b_2 serializer() {
        return NetRenewalSerializer.INSTANCE;
    }
}
