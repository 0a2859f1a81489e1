/*
 * dn.a_2 action that reads offsetState and scroll again on each b() and wraps the result in a
 * p5.f_2; both kinds compute the same value.
 */
package app.validation;

import androidx.compose.runtime.a1_2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.Density;

/**
 * Converts the positive gap between offsetState and scroll through the density (pixels to dp).
 */
public final class ZoomOffsetAction implements dn.a_2 {
    public final int kind;
    public final Density density;
    public final a1_2 offsetState;
    public final MutableIntState scroll;

    public ZoomOffsetAction(final Density density, final a1_2 offsetState, final MutableIntState scroll, final int kind) {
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
                // offsetState must hold a Number, or the cast throws. Example: offset 300, scroll
                // 100 and density 2.5 give 200 / 2.5 = 80.0; offset 100 with scroll 300 gives 0,
                // so no negative value is returned.
                final int n = ((Number) this.offsetState.getValue()).intValue() - this.scroll.getIntValue();
                return new p5.f_2((float)((n > 0) ? n / this.density.getDensity() : 0));
            }
            case 0: {
                final int n2 = ((Number) this.offsetState.getValue()).intValue() - this.scroll.getIntValue();
                return new p5.f_2((float)((n2 > 0) ? n2 / this.density.getDensity() : 0));
            }
        }
    }
}
