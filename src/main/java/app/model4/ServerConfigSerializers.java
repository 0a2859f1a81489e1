/*
 * serializer() returns FirmwareUpdateInfoSerializer.INSTANCE, typed as a KSerializer of
 * FirmwareUpdateRouteInfo.
 */
package app.model4;

import kotlinx.serialization.KSerializer;

public final class ServerConfigSerializers {
    public final KSerializer<FirmwareUpdateRouteInfo> serializer() {
        return FirmwareUpdateInfoSerializer.INSTANCE;
    }
}
