package app.bluetooth2;

/**
 * Feature state that reports itself enabled and available in every case.
 */
public final class AlwaysAvailable implements FeatureState {
    @Override
    public final boolean isEnabled() { return true; }

    @Override
    public final boolean isAvailable() { return true; }
}
