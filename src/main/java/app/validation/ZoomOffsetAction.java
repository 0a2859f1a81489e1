package app.validation;

import androidx.compose.runtime.a1_2;

import androidx.compose.runtime.u2_2;

/**
 * Converts the positive gap between offsetState and scroll through density.O.
 */
public final class ZoomOffsetAction implements dn.a_2 {
    public final int kind;
    public final p5.c_2 density;
    public final a1_2 offsetState;
    public final u2_2 scroll;

    public ZoomOffsetAction(final p5.c_2 density, final a1_2 offsetState, final u2_2 scroll, final int kind) {
        super();
        this.kind = kind;
        this.density = density;
        this.offsetState = offsetState;
        this.scroll = scroll;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            default: {
                // A gap of zero or less gives 0. For example, offset 100 and scroll 40 give O(60),
                // while scroll 120 gives 0.
                final int n = ((Number) this.offsetState.getValue()).intValue() - this.scroll.getIntValue();
                return new p5.f_2((float)((n > 0) ? this.density.O(n) : 0));
            }
            case 0: {
                final int n2 = ((Number) this.offsetState.getValue()).intValue() - this.scroll.getIntValue();
                return new p5.f_2((float)((n2 > 0) ? this.density.O(n2) : 0));
            }
        }
    }
}
