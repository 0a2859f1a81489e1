/*
 * Holds two integer values, a mode and a callback, and picks one of the values from a visibility
 * flag.
 */
package app.lifecycle;

import app.ui.func.UnaryFunction;

public final class VisibilityConfig {

    public final int hiddenValue;
    public final int shownValue;
    public final int mode;
    public final UnaryFunction callback;

    public VisibilityConfig(int i3, int i4, int i5, UnaryFunction unaryFunction) {
        this.hiddenValue = i3;
        this.shownValue = i4;
        this.mode = i5;
        this.callback = unaryFunction;
    }

    /**
     * Mode 0 returns 0 whatever the flag; for example, config (4, 8, 1) gives 8 for true and 4 for
     * false.
     */
    public final int select(boolean b2) {
        if (this.mode == 0) {
            return 0;
        }
        return b2 ? this.shownValue : this.hiddenValue;
    }
}
