package app.events;

import app.dalnora.connection.Dalnora;

/**
 * Posted on the event bus when a tracker's state changed (its last-seen time or lost state), so
 * listeners can refresh what they show for it.
 */
public final class DalnoraChangedEvent {
    public final Dalnora dalnora;

    public DalnoraChangedEvent(Dalnora dalnora) {
        this.dalnora = dalnora;
    }
}
