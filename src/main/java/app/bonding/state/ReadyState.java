package app.bonding.state;

/**
 * Connected, services discovered and the device initialised for use. Single shared state: any ReadyState equals any other.
 */
public final class ReadyState extends ConnectionState {
    public static final ReadyState INSTANCE = new ReadyState();

    private ReadyState() {
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ReadyState;
    }

    @Override
    public final int hashCode() {
        return "Ready".hashCode();
    }

    @Override
    public final String toString() {
        return "Ready";
    }
}
