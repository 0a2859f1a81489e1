package net.dalnora.model.events;

/** Posted on the event bus when a refresh of the items' state from the server has finished. */
public final class StateRefreshEvent {
    private final boolean success;

    public StateRefreshEvent(boolean success) {
        this.success = success;
    }

    /** False when the refresh failed; the list then stops its refresh indicator all the same. */
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "StateRefreshEvent(success=" + success + ")";
    }
}
