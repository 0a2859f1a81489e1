package app.device.action;

import app.coroutines.EffectHandler;
import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;

import net.dalnora.domain.dalnora.DalnoraId;

/**
 * Command action for a device: passes the device id to the effect handler.
 *
 * Every {@link #kind} performs the same call.
 */
public final class DeviceCommand implements ThunkFunction {

    public final int kind;

    public final EffectHandler service;

    /**
     * The device to issue the command to.
     */
    public final DalnoraId deviceId;

    /**
     * Creates a command action for the given device.
     *
     * @param service the handler that receives the device id
     * @param deviceId the device to control
     * @param kind command type discriminator
     */
    public DeviceCommand(EffectHandler service, DalnoraId deviceId, int kind) {
        this.kind = kind;
        this.service = service;
        this.deviceId = deviceId;
    }

    /**
     * Executes the command.
     *
     * @return {@link UnitValue#unit}
     */
    @Override
    public final Object invoke() {

        // kind only picks a branch. Any value, including an unlisted one, leads to exactly one
        // service.invoke(deviceId).
        switch (kind) {
            case 0:
                service.invoke(deviceId);
                break;
            case 1:
                service.invoke(deviceId);
                break;
            case 2:
                service.invoke(deviceId);
                break;
            default:
                service.invoke(deviceId);
                break;
        }

        // Always returns the shared unit, whatever the kind.
        return UnitValue.unit;
    }
}
