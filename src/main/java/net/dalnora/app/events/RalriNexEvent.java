package net.dalnora.app.events;

/**
 * Event-bus event of the phone's own ringing (RalriNex, started from a Dalnora's button): whether
 * the phone rings now.
 */
public final class RalriNexEvent {
    private final boolean ringing;

    public RalriNexEvent(boolean ringing) {
        this.ringing = ringing;
    }

    public boolean isRinging() {
        return ringing;
    }
}
