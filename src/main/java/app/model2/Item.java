/*
 * Wraps one required DeviceInfoDto in the field content; building fails unless that field was
 * read, and the Companion returns the matching serializer.
 */
package app.model2;

import app.model3.DeviceInfoDto;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Item {
    public static final ItemCompanion Companion;
    public final DeviceInfoDto content;

    static {
        ItemCompanion itemCompanion = new ItemCompanion();
        Companion = itemCompanion;
    }

    /**
     * i = 1 stores deviceInfoDto; any i with bit 0 clear, such as 0 or 2, throws a missing-field
     * exception.
     */
    public Item(int i, DeviceInfoDto deviceInfoDto) {
        if (1 == (i & 1)) {
            this.content = deviceInfoDto;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, AddDalnoraResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
