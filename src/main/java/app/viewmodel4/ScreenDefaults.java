package app.viewmodel4;

/**
 * The ring LED screen's state before the dalnora's details arrive: not loaded, so the screen keeps
 * its inflated defaults (updateUi acts only on a RingLedLoadedState).
 */
public final class ScreenDefaults implements RingLedState {
    public static final ScreenDefaults initial = new ScreenDefaults();

    private ScreenDefaults() {
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
