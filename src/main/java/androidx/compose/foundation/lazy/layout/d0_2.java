/*
 * Composable body that sets up lazy-layout item composition and prefetch for one
 * SaveableStateHolder. It remembers a z_2 item-content object and a PrefetchHolder built around
 * it. When a prefetch state is present, it resolves a prefetch scheduler and remembers a g0_2
 * effect keyed on state, content, holder and scheduler. It then extends the modifier with s1_2 and
 * hands holder, modifier and a remembered measure lambda to PhaseHelpers.attach.
 */
package androidx.compose.foundation.lazy.layout;

import app.coroutines.ComposeLambda;

import android.view.View;

import net.dalnora.app.R;

import app.ui.func.TernaryFunction;
import app.ui.func.BinaryFunction;
import app.ui.func.UnaryFunction;
import app.core.TaskDispatcher;
import app.lazy.UnitValue;
import platform.CompositionLocals;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import subcompose.PhaseHelpers;
import subcompose.PrefetchHolder;
import util.Modifier2;

public final class d0_2 implements TernaryFunction {

    public d0_2(s0_2 prefetchState, Modifier2 modifier
            , h0_2 itemContentFactory, androidx.compose.runtime.a1_2 subcompositionState) {
        super();

        this.prefetchState = prefetchState;
        this.modifier = modifier;
        this.itemContentFactory = itemContentFactory;
        this.subcompositionState = subcompositionState;
    }

    @Override
    public final Object invoke2(Object receiver, Object composerObj, Object changedObj) {
        SaveableStateHolder holder = (SaveableStateHolder) receiver;
        androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
        // When the slot read by M() still holds the n_2.a marker, a z_2 is built from the holder
        // and an f0_2 over subcompositionState and stored with j0; later passes get the stored one
        // back.
        Object remembered = composer.M();
        androidx.compose.runtime.h_2 empty = androidx.compose.runtime.n_2.a;
        if (remembered == empty) {
            remembered = new z_2(holder
                    , new f0_2(subcompositionState, 0));
            composer.j0(remembered);
        }
        z_2 itemContent = (z_2) remembered;
        // Slots are read in call order, so this second M() pairs with the PrefetchHolder;
        // reordering the remember blocks would hand each the other's object.
        Object rememberedState = composer.M();
        if (rememberedState == empty) {
            rememberedState = new PrefetchHolder(new TaskDispatcher(itemContent));
            composer.j0(rememberedState);
        }
        PrefetchHolder subcomposeState = (PrefetchHolder) rememberedState;
        s0_2 state = prefetchState;
        if (state != null) {
            // Every Y opens a group that a p(false) closes: the scheduler branch closes its own,
            // the 887527095 group closes after that branch, and the outer group (or 1737291469
            // when state is null) closes after the if.
            composer.Y(1743490539);
            composer.Y(887527095);
            // A global p1_2.a scheduler wins; only without one is a per-view scheduler looked up.
            n1_2 scheduler = p1_2.a;
            if (scheduler != null) {
                composer.Y(1345554384);
                composer.p(false);
            } else {
                composer.Y(1345603457);
                View view = (View) composer.j(CompositionLocals.LocalView);
                boolean viewChanged = composer.f(view);
                Object cached = composer.M();
                if (viewChanged || cached == empty) {
                    // Reuse the scheduler stored on the view, or create and store one.
                    Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                    // A tag of any other type counts as absent and is replaced by a new b_2.
                    if (tag instanceof n1_2) {
                        cached = (n1_2) tag;
                    } else {
                        cached = null;
                    }
                    if (cached == null) {
                        cached = new b_2(view);
                        view.setTag(R.id.compose_prefetch_scheduler, cached);
                    }
                    composer.j0(cached);
                }
                scheduler = (n1_2) cached;
                composer.p(false);
            }
            composer.p(false);
            Object[] keys = {state, itemContent, subcomposeState, scheduler};
            // The single | runs all four checks each pass; any change, or no stored effect,
            // rebuilds g0_2.
            boolean invalid = composer.f(state) | composer.h(itemContent)
                    | composer.h(subcomposeState) | composer.h(scheduler);
            Object effect = composer.M();
            if (invalid || effect == empty) {
                effect = new g0_2(state, itemContent, subcomposeState, scheduler);
                composer.j0(effect);
            }
            androidx.compose.runtime.t_2.e(keys, (UnaryFunction) effect, composer);
        }
        else {
            composer.Y(1737291469);
        }
        composer.p(false);

        int layoutConstant = t0_2.a;
        Modifier2 resolved = modifier;
        if (state != null) {
            // A null result from applyModifier leaves the modifier unchanged.
            Modifier2 combined = resolved.applyModifier(new s1_2(state));
            if (combined != null) {
                resolved = combined;
            }
        }
        boolean contentChanged = composer.f(itemContent);
        h0_2 factory = itemContentFactory;
        // The measure lambda is rebuilt only when the item content or the factory changes.
        boolean invalidContent = contentChanged | composer.f(factory);
        Object measure = composer.M();
        if (invalidContent || measure == empty) {
            measure = new ComposeLambda(2, itemContent
                    , factory);
            composer.j0(measure);
        }
        PhaseHelpers.attach(subcomposeState, resolved, (BinaryFunction) measure
                , composer, 8);
        return UnitValue.unit;
    }

    public final androidx.compose.runtime.a1_2 subcompositionState;
    public final h0_2 itemContentFactory;
    public final Modifier2 modifier;
    public final s0_2 prefetchState;


}
