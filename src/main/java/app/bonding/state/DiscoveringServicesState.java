package app.bonding.state;

/**
 * The link is up and the device's services are being discovered. Single shared state: any DiscoveringServicesState equals any other.
 */
public final class DiscoveringServicesState extends ConnectionState {
    public static final DiscoveringServicesState INSTANCE = new DiscoveringServicesState();

    private DiscoveringServicesState() {
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof DiscoveringServicesState;
    }

    @Override
    public final int hashCode() {
        return "DiscoveringServices".hashCode();
    }

    @Override
    public final String toString() {
        return "DiscoveringServices";
    }
}
