package app.bonding.state;

/**
 * A disconnect has been requested and is under way. Single shared state: any DisconnectingState equals any other.
 */
public final class DisconnectingState extends ConnectionState {
    public static final DisconnectingState INSTANCE = new DisconnectingState();

    private DisconnectingState() {
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof DisconnectingState;
    }

    @Override
    public final int hashCode() {
        return "Disconnecting".hashCode();
    }

    @Override
    public final String toString() {
        return "Disconnecting";
    }
}
