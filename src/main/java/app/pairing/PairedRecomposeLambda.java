/*
 * Captures the inputs of a SearchAndPairScreen call so that it can be re-run with a new Composer.
 * invoke checks that its second argument is an Integer, builds changed flags from the constant 1,
 * calls PairingScreenKt.SearchAndPairScreen with the stored state, nav host content, screen host
 * and two help handlers, and returns the unit value.
 */
package app.pairing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dalnora.add.AddNavHostContent;
import app.lazy.UnitValue;
import app.screen.ScreenHost;
import app.screen.ScreenState;
import app.share.HelpActionHandler;
import app.ui.func.BinaryFunction;

public final class PairedRecomposeLambda implements BinaryFunction {
    public final int kind;
    public final ScreenState state;
    public final AddNavHostContent navHostContent;
    public final ScreenHost screenHost;
    public final HelpActionHandler actionA;
    public final HelpActionHandler actionB;

    /**
     * The changed argument is accepted but not stored. Only kind and the five objects are kept.
     */
    public PairedRecomposeLambda(ScreenState m, AddNavHostContent devicePlacementHandler, ScreenHost pairingViewModel, HelpActionHandler contactSupport, HelpActionHandler tryAgain, int changed, int kind) {
        this.kind = kind;
        this.state = m;
        this.navHostContent = devicePlacementHandler;
        this.screenHost = pairingViewModel;
        this.actionA = contactSupport;
        this.actionB = tryAgain;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        // Both branches make the identical SearchAndPairScreen call, so the value of kind does not
        // change what runs.
        switch (this.kind) {
            case 0: {
                Composer c = (Composer) composer;
                ((Integer) unused).getClass();
                // The flags come from the constant 1 rather than from any stored value, so every
                // re-run passes the same mask.
                int g = RecomposeScopeImplKt.updateChangedFlags(1);
                PairingScreenKt.SearchAndPairScreen(this.state, this.navHostContent, this.screenHost, this.actionA, this.actionB, c, g);
                break;
            } default: {
                Composer c = (Composer) composer;
                ((Integer) unused).getClass();
                int g = RecomposeScopeImplKt.updateChangedFlags(1);
                PairingScreenKt.SearchAndPairScreen(this.state, this.navHostContent, this.screenHost, this.actionA, this.actionB, c, g);
            }
        }

        return UnitValue.unit;
    }
}
