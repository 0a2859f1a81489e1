/*
 * Renders one of four composable bodies, chosen by variant. Variants 1 and 2 each draw a single
 * lazy-layout item by its global index, variant 0 shows ComposeHelpers.SearchingScreen for an
 * ActionInvoker, and any other value renders a RemovedDeviceViewModel through j1_2.k.
 */
package onboarding;

import androidx.compose.foundation.lazy.layout.i1_2;
import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import androidx.datastore.preferences.protobuf.j1_2;

import app.livedata.ComposeHelpers;
import app.pairing.state.ActionInvoker;
import app.ui.controls.RemovedDeviceViewModel;

import g2.i_2;

import h2.h_2;

import om.z_2;

/**
 * Composable content lambda. {@code variant} selects what is rendered; {@code param} is
 * either the item index (lazy layout variants) or the changed flags.
 */
public final class ContentComposable
implements dn.e_2 {
    public final int variant;
    public final Object captured;
    public final int param;

    public ContentComposable(Object captured, int param, int variant) {
        this.variant = variant;
        this.captured = captured;
        this.param = param;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 2: {
                h_2 itemProvider = (h_2)this.captured;
                s composer = (s)object;
                int flags = (Integer)object2;
                // flags & 1 and whether (flags & 3) differs from 2 go to composer.P. A false
                // result takes the composer.S() branch instead of emitting the item. For example,
                // flags 2 passes 0 and false.
                if (composer.P(flags & 1, (flags & 3) != 2)) {
                    i1_2 intervals = itemProvider.b.c;
                    int index = this.param;
                    // intervals.b(index) returns the interval that holds the global index.
                    // Subtracting that interval's start a gives the position inside it: index 7 in
                    // an interval starting at 5 gives 2.
                    androidx.compose.foundation.lazy.layout.i_2 interval = intervals.b(index);
                    int localIndex = index - interval.a;
                    l3.d_2 content = ((h2.f_2)interval.c).c;
                    Integer boxedIndex = localIndex;
                    // A fixed 6 is passed on as the flags, not the incoming value.
                    Integer boxedFlags = 6;
                    content.k(h2.i_2.a, boxedIndex, composer, boxedFlags);
                    return z_2.a;
                }
                composer.S();
                return z_2.a;
            }
            case 1: {
                i_2 itemProvider = (i_2)this.captured;
                s composer = (s)object;
                int flags = (Integer)object2;
                if (composer.P(flags & 1, (flags & 3) != 2)) {
                    i1_2 intervals = itemProvider.b.b;
                    int index = this.param;
                    androidx.compose.foundation.lazy.layout.i_2 interval = intervals.b(index);
                    // Uses the same offset as variant 2, but calls the interval's content with the
                    // provider's c and flags 0.
                    int localIndex = index - interval.a;
                    ((g2.g_2)interval.c).b.k(itemProvider.c, localIndex, composer, 0);
                    return z_2.a;
                }
                composer.S();
                return z_2.a;
            }
            case 0: {
                ActionInvoker invoker = (ActionInvoker)this.captured;
                s composer = (s)object;
                ((Integer)object2).getClass();
                // The incoming Integer is only null-checked. The flags sent on are param with bit
                // 0 forced on, passed through t_2.M, so param 4 becomes 5.
                ComposeHelpers.SearchingScreen(invoker, composer, t_2.M(this.param | 1));
                return z_2.a;
            }
        }
        // Fallback for every variant other than 0, 1 and 2. It handles flags the same way as
        // variant 0 but passes the captured RemovedDeviceViewModel to j1_2.k.
        RemovedDeviceViewModel viewModel = (RemovedDeviceViewModel)this.captured;
        s composer = (s)object;
        ((Integer)object2).getClass();
        j1_2.k(viewModel, composer, t_2.M(this.param | 1));
        return z_2.a;
    }
}
