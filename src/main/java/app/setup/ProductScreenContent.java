/*
 * Composable content for FoundBottomSheetFragment, built in two stages selected by kind. Kind 0
 * wraps a kind-1 instance of this same class as a composable lambda and hands it to
 * ProvideTrackerColors. Any nonzero kind reads the product id and two colours through
 * ArgumentSupplier and gets continue and cancel callbacks bound to the fragment, then passes all
 * of them to TrackerFoundScreen. In both stages, when composer.P returns false, S is called and
 * nothing else is drawn.
 */
package app.setup;

import androidx.compose.runtime.h_2;
import androidx.compose.runtime.n_2;

import app.actions.ClickAction;

import app.tracker.sync.ComposableLambdaFactory;

import app.dalnora.ui.UiHelpers;

import app.events3.PermissionActionReference;

import app.lazy.UnitValue;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import app.util2.AppUtils;

import net.dalnora.app.ui.common.ColorArgb;
import net.dalnora.domain.dalnora.entity.DalnoraProductId;

public final class ProductScreenContent implements BinaryFunction {

    public final int kind;

    public final FoundBottomSheetFragment owner;

    public ProductScreenContent(FoundBottomSheetFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int changed = (Integer) changedObj;

                // The first argument to P is bit 0 of changed, and the second is true unless the
                // low two bits equal 2. For example, changed = 6 (binary 110) gives 0 and false,
                // while changed = 3 gives 1 and true.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // ProvideTrackerColors gets false, the nested kind-1 content and 48 as its
                    // last argument; the nested lambda is what renders the screen body.
                    UiHelpers.ProvideTrackerColors(false, ComposableLambdaFactory.composableLambda(-386386564, new ProductScreenContent(owner, 1), composer), composer, 48);
                } else {
                    composer.S();
                }
                return UnitValue.unit;
            }
            default: {
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s) composerObj;
                int changed = (Integer) changedObj;

                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    FoundBottomSheetFragment owner = this.owner;
                    // The three arguments are read during composition through ArgumentSupplier's
                    // kinds 0, 1 and 2; each cast throws if a value has another type.
                    DalnoraProductId productId = (DalnoraProductId) new ArgumentSupplier(owner, 0).invoke();
                    int primaryColor = ((ColorArgb) new ArgumentSupplier(owner, 1).invoke()).unbox_impl();
                    int secondaryColor = ((ColorArgb) new ArgumentSupplier(owner, 2).invoke()).unbox_impl();
                    // A new PermissionActionReference to onContinueClick is built and handed to j0
                    // only when h(owner) is true or M() returned the n_2.a value. Otherwise the
                    // object returned by M() is reused as the callback.
                    boolean result = composer.h(owner);
                    Object onContinue = composer.M();
                    h_2 empty = n_2.a;
                    if (result || onContinue == empty) {
                        PermissionActionReference action = new PermissionActionReference(0, owner,
                                FoundBottomSheetFragment.class, "onContinueClick", "onContinueClick()V", 0, 9);
                        composer.j0(action);
                        onContinue = action;
                    }
                    // The object must implement both ClickAction and ThunkFunction, or this cast
                    // throws ClassCastException.
                    ThunkFunction onContinueAction = (ThunkFunction) (ClickAction) onContinue;

                    // Same check as for the continue callback, this time yielding a reference to
                    // onCancelClick.
                    result = composer.h(owner);
                    Object onCancel = composer.M();
                    if (result || onCancel == empty) {
                        PermissionActionReference cancel = new PermissionActionReference(0, owner, FoundBottomSheetFragment.class,
                                "onCancelClick", "onCancelClick()V", 0, 10);

                        composer.j0(cancel);
                        onCancel = cancel;
                    }
                    ThunkFunction onCancelAction = (ThunkFunction) (ClickAction) onCancel;

                    // TrackerFoundScreen receives a null Modifier2 and 0 as its final int, whereas
                    // ProductScreenLambda passes its stored contentState and t_2.M(1).
                    AppUtils.TrackerFoundScreen(productId, primaryColor, secondaryColor, onContinueAction, onCancelAction,
                            null, composer, 0);

                } else {
                    composer.S();
                }
                return UnitValue.unit;
            }
        }
    }
}
