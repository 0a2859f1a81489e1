/*
 * serializer() returns FirmwareUpdateUpdateSerializer.INSTANCE, typed as a KSerializer of
 * FirmwareUpdateRouteUpdate.
 */
package app.model4;

import kotlinx.serialization.KSerializer;

public final class AccountSerializers {
    public final KSerializer<FirmwareUpdateRouteUpdate> serializer() {
        return FirmwareUpdateUpdateSerializer.INSTANCE;
    }
}
