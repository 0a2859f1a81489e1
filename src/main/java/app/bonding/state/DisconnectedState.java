/*
 * Connection state for a dropped link that carries its DisconnectReason. isConnected() returns
 * false for it. Two instances are equal only when they hold the same reason reference.
 */
package app.bonding.state;

public final class DisconnectedState extends ConnectionState {
    public final DisconnectReason reason;

    public DisconnectedState(DisconnectReason reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof DisconnectedState) && this.reason == ((DisconnectedState) other).reason;
    }

    @Override
    public final int hashCode() {
        // The hash is the reason's own hash, so building this state with a null reason makes
        // hashCode throw NullPointerException.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Disconnected(reason=" + this.reason + ")";
    }
}
