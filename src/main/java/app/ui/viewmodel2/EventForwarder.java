package app.ui.viewmodel2;

import app.dalnora.info.DalnoraInfo;

import app.device3.DeviceRegistration;

import om.z_2;

import kotlin.coroutines.Continuation;

import sn.j_2;

// Forwards collected values into the view model's event holders.
public final class EventForwarder implements j_2 {
    public final int kind;
    public final ScreenViewModel owner;

    public EventForwarder(ScreenViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 0 expects a DalnoraInfo and posts it to openEvents; any other kind expects a
     * DeviceRegistration for closeEvents. A value of the wrong type throws ClassCastException.
     */
    @Override
    public final Object q(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    DalnoraInfo info = (DalnoraInfo) value;
                    owner.openEvents.k(info);
                    return z_2.a;
                }
            default:
                {
                    DeviceRegistration registration = (DeviceRegistration) value;
                    owner.closeEvents.k(registration);
                    return z_2.a;
                }
        }
    }
}
