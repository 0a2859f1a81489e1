/*
 * Runnable that acts on an EvroTraState by kind: kind 0 invalidates its options menu, and any
 * other kind passes it to EvroTraState.runDeferredAction.
 */
package app.lifecycle;

public final class OptionsMenuRunnable implements Runnable {

    public final EvroTraState owner;
    public final int kind;

    public OptionsMenuRunnable(EvroTraState evroTraState, int i3) {
        this.kind = i3;
        this.owner = evroTraState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.invalidateOptionsMenu();
                break;
            default:
                EvroTraState.runDeferredAction(this.owner);
                break;
        }
    }
}
