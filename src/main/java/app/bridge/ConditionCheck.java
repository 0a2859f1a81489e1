/*
 * Evaluates an AnimationLoadState lazily each time it is invoked. Variant 0 returns
 * currentValue(), and any other variant returns whether result() is non-null and loadedState holds
 * true.
 */
package app.bridge;

import app.database.AnimationLoadState;
import app.ui.func.ThunkFunction;

public final class ConditionCheck implements ThunkFunction {
    public final int variant;

    public final AnimationLoadState loadState;

    public ConditionCheck(AnimationLoadState loadState, int variant) {
        this.variant = variant;
        this.loadState = loadState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.loadState.currentValue();
            default:
                AnimationLoadState state = this.loadState;
                // The && short-circuits, so loadedState is never read while result() is null; a
                // null stored in loadedState would throw on unboxing.
                return Boolean.valueOf(state.result() != null && ((Boolean) state.loadedState.getValue()).booleanValue());
        }
    }
}
