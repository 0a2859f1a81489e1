/*
 * Thunk that answers a yes-or-no question about the count and index held in state: kind 0 asks
 * whether count is nonzero, kind 1 whether index is below count, and any other kind whether index
 * is above 0. With index 3 and count 3, kind 1 returns false and kind 2 returns true.
 */
package sociallogin;

import app.ui.func.ThunkFunction;

import ui.IntrinsicsUtils;

public final class BooleanStateProvider implements ThunkFunction {
    public final int kind;
    public final IntrinsicsUtils state;

    public BooleanStateProvider(IntrinsicsUtils intrinsicsUtils, int i) {
        this.kind = i;
        this.state = intrinsicsUtils;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.state.count.getIntValue() != 0;
            case 1:
                IntrinsicsUtils intrinsicsUtils = this.state;
                if (intrinsicsUtils.index.getIntValue() < intrinsicsUtils.count.getIntValue()) {
                    return true;
                }
                return false;
            default:
                return this.state.index.getIntValue() > 0;
        }
    }
}
