/*
 * Hands out the serializer used with SettingsDto, always NetNamedLocationSerializer.INSTANCE.
 */
package app.model3;

public final class SettingsDtoCompanion {

    public final fo.b_2 serializer() {
        return NetNamedLocationSerializer.INSTANCE;
    }
}
