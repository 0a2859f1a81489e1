/*
 * Event that holds an EvroTraState to start on. Two instances are equal only when they hold the
 * same startOn reference, and the hash code and string form are taken from startOn.
 */
package net.dalnora.app.ui.savedlocations.addedit;

public final class InitialState extends AddOrEditEvent {

    public final EvroTraState startOn;

    public InitialState(EvroTraState evroTraState) {
        this.startOn = evroTraState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialState)) {
            return false;
        }
        InitialState initialState = (InitialState) obj;
        return this.startOn == initialState.startOn;
    }

    @Override
    public final int hashCode() {
        return this.startOn.hashCode();
    }

    @Override
    public final String toString() {
        return "Initial(startOn=" + this.startOn + ")";
    }
}
