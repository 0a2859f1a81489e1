/*
 * Compose content lambdas for the selfie fragment, with the branch chosen by index. Index 0 wraps
 * an index-1 instance of this class in UiHelpers.ProvideColors. Any other index reads the
 * fragment's selected device id and shows ThumbnailScreens.ThumbnailContent with two callbacks
 * built from the fragment. In both branches, when coroutines.P returns false for the flags,
 * coroutines.S is called instead and nothing is drawn.
 */
package app.selfie;

import androidx.compose.runtime.h_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s;

import composables.ComposeLambdas;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import handlers.IndexedCallback;
import app.dalnora.ui.UiHelpers;
import thumbnails.ThumbnailScreens;

import net.dalnora.domain.dalnora.DalnoraId;

public final class SelfieScreenLambda implements BinaryFunction {
    public final int index;
    public final SelteZoFragment owner;

    public SelfieScreenLambda(SelteZoFragment selteZoFragment, int i) {
        this.index = i;
        this.owner = selteZoFragment;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int which = this.index;
        s p2 = (s) composer;
        int integer = (Integer) changedFlags;
        switch (which) {
            case 0:
                // P receives bit 0 of the flags and whether the two low bits differ from 2. Flags
                // 2 give (0, false) and flags 3 give (1, true).
                if (app.storage.coroutines.P(integer & 1, (integer & 3) != 2)) {
                    // The inner content is this same class with index 1 and the same fragment, so
                    // the index-0 branch nests the other branch inside itself.
                    UiHelpers.ProvideColors(false, ComposeLambdas.rememberLambda(1862908528, new SelfieScreenLambda(this.owner, 1), p2), p2, 48);
                } else {
                    app.storage.coroutines.S();
                }
                return UnitValue.unit;
            default:
                if (app.storage.coroutines.P(integer & 1, (integer & 3) != 2)) {
                    SelteZoFragment fragment = this.owner;
                    DalnoraId selected = (DalnoraId) fragment.deviceId.getValue();
                    boolean changed = p2.h(fragment);
                    Object remembered = app.storage.coroutines.M();
                    h_2 empty = n_2.a;
                    // A new SelfieFragmentAction is built and passed to j0 only when h reports the
                    // fragment as changed, or when M returns the same object as n_2.a. Otherwise
                    // the earlier object is reused.
                    if (changed || remembered == empty) {
                        remembered = new SelfieFragmentAction(fragment, 1);
                        p2.j0(remembered);
                    }
                    ThunkFunction onAction = (ThunkFunction) remembered;
                    boolean changedAgain = p2.h(fragment);
                    Object rememberedCallback = app.storage.coroutines.M();
                    // The IndexedCallback with index 3 follows the same rule as the action above,
                    // with a separate check against the fragment.
                    if (changedAgain || rememberedCallback == empty) {
                        rememberedCallback = new IndexedCallback(fragment, 3);
                        p2.j0(rememberedCallback);
                    }
                    ThumbnailScreens.ThumbnailContent(selected, onAction, (UnaryFunction) rememberedCallback, p2, 0);
                } else {
                    app.storage.coroutines.S();
                }
                return UnitValue.unit;
        }
    }
}
