package app.bonding.state;

/**
 * The link is up; services are not discovered yet. Single shared state: any ConnectedState equals any other.
 */
public final class ConnectedState extends ConnectionState {
    public static final ConnectedState INSTANCE = new ConnectedState();

    private ConnectedState() {
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ConnectedState;
    }

    @Override
    public final int hashCode() {
        return "Connected".hashCode();
    }

    @Override
    public final String toString() {
        return "Connected";
    }
}
