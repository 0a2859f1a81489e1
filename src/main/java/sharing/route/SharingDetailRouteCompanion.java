package sharing.route;

public final class SharingDetailRouteCompanion {
    /**
     * Every call returns the same shared serializer instance.
     */
    public final fo.b_2 serializer() {
        return SharingDetailRouteSerializer.INSTANCE;
    }
}
