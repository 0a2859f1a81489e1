package app.bonding.state;

/**
 * A connection attempt is under way. Single shared state: any ConnectingState equals any other.
 */
public final class ConnectingState extends ConnectionState {
    public static final ConnectingState INSTANCE = new ConnectingState();

    private ConnectingState() {
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ConnectingState;
    }

    @Override
    public final int hashCode() {
        return "Connecting".hashCode();
    }

    @Override
    public final String toString() {
        return "Connecting";
    }
}
