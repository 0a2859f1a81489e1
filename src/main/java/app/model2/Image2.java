/*
 * Wraps one required DeviceInfoDto in the field bitmap; deserialization fails unless that field
 * was read, and the Companion returns the serializer it uses.
 */
package app.model2;

import app.model3.DeviceInfoDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Image2 {
    public static final ImageCompanion Companion;
    public final DeviceInfoDto bitmap;

    static {
        ImageCompanion imageCompanion = new ImageCompanion();
        Companion = imageCompanion;
    }

    /**
     * i = 1 stores deviceInfoDto; any i with bit 0 clear, such as 0 or 2, throws a missing-field
     * exception.
     */
    public Image2(int i, DeviceInfoDto deviceInfoDto) {
        if (1 == (i & 1)) {
            this.bitmap = deviceInfoDto;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, GetDalnoraResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
