/*
 * Hands out the serializer used with ShareDto, always NetPrivacySettingsSerializer.INSTANCE.
 */
package app.model3;

public final class ShareDtoCompanion {

    public final fo.b_2 serializer() {
        return NetPrivacySettingsSerializer.INSTANCE;
    }
}
