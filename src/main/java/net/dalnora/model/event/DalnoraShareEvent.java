package net.dalnora.model.event;

import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.DeviceShare;

/** Posted on the event bus when the state of a share changed (accepted, revoked, ...). */
public final class DalnoraShareEvent {
    private final DeviceShare share;
    private final DalnoraManager.ShareState state;

    public DalnoraShareEvent(DeviceShare share, DalnoraManager.ShareState state) {
        this.share = share;
        this.state = state;
    }

    public DeviceShare getShare() {
        return share;
    }

    public DalnoraManager.ShareState getState() {
        return state;
    }

    @Override
    public String toString() {
        return "DalnoraShareEvent(share=" + share + ", state=" + state + ")";
    }
}
