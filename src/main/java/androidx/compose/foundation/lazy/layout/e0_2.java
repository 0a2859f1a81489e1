/*
 * Restart callback that recomposes m_2.a with the stored content factory, modifier, prefetch state
 * and item-content factory, using the composer it is given.
 */
package androidx.compose.foundation.lazy.layout;

import app.ui.func.ThunkFunction;
import app.ui.func.BinaryFunction;
import util.Modifier2;

import app.lazy.UnitValue;

public final class e0_2 implements BinaryFunction {

    public e0_2(ThunkFunction contentFactory, Modifier2 modifier
            , s0_2 prefetchState, h0_2 itemContentFactory, int ignored) {
        super();
        this.contentFactory = contentFactory;
        this.modifier = modifier;
        this.prefetchState = prefetchState;
        this.itemContentFactory = itemContentFactory;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
        // changedObj is not read; flags always come from M(1), whatever the caller passed.
        int flags = androidx.compose.runtime.t_2.M(1);

        m_2.a(contentFactory, modifier, prefetchState, itemContentFactory, composer, flags);
        return UnitValue.unit;
    }

    public final s0_2 prefetchState;
    public final Modifier2 modifier;
    public final h0_2 itemContentFactory;
    public final ThunkFunction contentFactory;


}
