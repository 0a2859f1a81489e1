/*
 * Holds every argument of TrackerFoundScreen and replays that call when invoked with a composer.
 * The three switch branches run the same code, so switchId does not change what is drawn. Each
 * branch passes t_2.M(1) as the final int and ignores the changed argument. The method always
 * returns UnitValue.unit.
 */
package app.setup;

import androidx.compose.runtime.t_2;

import net.dalnora.domain.dalnora.entity.DalnoraProductId;

import app.lazy.UnitValue;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import app.util2.AppUtils;

import util.Modifier2;

public final class ProductScreenLambda implements BinaryFunction {

    public final int switchId;
    public final DalnoraProductId productId;
    public final int primaryColor;
    public final int secondaryColor;
    public final ThunkFunction onContinue;
    public final ThunkFunction onCancel;
    public final Modifier2 contentState;

    /**
     * Stores the screen arguments unchanged. contentState becomes TrackerFoundScreen's Modifier2
     * argument, in the slot where ProductScreenContent passes null.
     */
    public ProductScreenLambda(DalnoraProductId productId, int primaryColor, int secondaryColor, ThunkFunction onContinue, ThunkFunction
                                onCancel, Modifier2 contentState, int extra, int switchId) {

        this.switchId = switchId;
        this.productId = productId;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.onContinue = onContinue;
        this.onCancel = onCancel;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.switchId) {
            case 0: {
                // Only the composer argument is used; the cast throws ClassCastException for
                // anything that is not an s.
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s)composerObj;

                int changed2 = t_2.M(1);
                AppUtils.TrackerFoundScreen(productId, primaryColor, secondaryColor, onContinue, onCancel, contentState,
                        composer, changed2);

                break;
            }
            case 1: {
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s)composerObj;

                int changed2 = t_2.M(1);
                AppUtils.TrackerFoundScreen(productId, primaryColor, secondaryColor, onContinue, onCancel, contentState,
                        composer, changed2);

                break;
            }
            default: {
                androidx.compose.runtime.s composer = (androidx.compose.runtime.s)composerObj;

                int changed2 = t_2.M(1);
                AppUtils.TrackerFoundScreen(productId, primaryColor, secondaryColor, onContinue, onCancel, contentState,
                        composer, changed2);
            }
        }
        return UnitValue.unit;
    }
}
