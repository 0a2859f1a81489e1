/*
 * Zero-argument function that returns a stored boolean: kind 2 returns it boxed as is, while kinds
 * 0, 1 and every other value return t_2.C applied to it.
 */
package addflow;

import androidx.compose.runtime.t_2;

import app.ui.func.ThunkFunction;

public final class BooleanSupplier implements ThunkFunction {
    public final int kind;
    public final boolean result;

    public BooleanSupplier(boolean result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 1 and default are identical.
        switch (this.kind) {
            case 0: {
                return t_2.C(this.result);
            }
            case 1: {
                return t_2.C(this.result);
            }
            case 2: {
                return this.result;
            }
            default: {
                return t_2.C(this.result);
            }
        }
    }
}
