/*
 * Two-argument composable call that forwards a flag and three no-argument callbacks to one of two
 * content functions. Kind 0 goes to PrivacyOnboardingContent, and any other kind goes to
 * NetworkSettingsScreenKt.showNoInternetContent.
 */
package privacy.onboarding;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;
import app.network2.NetworkSettingsScreenKt;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

public final class ComposableLambda implements BinaryFunction {
    public final int kind;
    public final boolean flag;
    public final ThunkFunction content;
    public final ThunkFunction header;
    public final ThunkFunction footer;
    public final int changedFlags;

    /**
     * changedFlags is kept from construction, since the changed argument of the call is not passed
     * on.
     */
    public ComposableLambda(boolean flag, ThunkFunction content, ThunkFunction header, ThunkFunction footer, int changedFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                s sComposer = (s) composer;
                ((Integer) changed).intValue();
                // The stored changedFlags is ORed with 1 before t_2.M, so 6 becomes 7 and 7 stays
                // 7. The composer's own changed argument is only unboxed.
                int changedVal = t_2.M(changedFlags | 1);
                PrivacyOnboardingKt.PrivacyOnboardingContent(flag, content, header, footer, sComposer, changedVal);
                break;
            default:
                s sComposer2 = (s) composer;
                ((Integer) changed).intValue();
                int changedVal2 = t_2.M(changedFlags | 1);
                // This branch uses the same arguments and flag handling as kind 0; only the target
                // function differs.
                NetworkSettingsScreenKt.showNoInternetContent(flag, content, header, footer, sComposer2, changedVal2);
                break;
        }
        return UnitValue.unit;
    }
}
