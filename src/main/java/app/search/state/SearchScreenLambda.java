/*
 * Captures the search screen's view state, list state and seven callbacks. On invoke it renders
 * them through ScreenHelpers.CrossFadeScreenContent, with the composer taken from the first
 * argument; the second argument is ignored. Both kind branches make the same call, so kind does
 * not change what is drawn. changedFlags goes through t_2.M with bit 0 set, and the result is
 * z_2.a.
 */
package app.search.state;

import androidx.compose.foundation.lazy.layout.f0_2;
import androidx.compose.runtime.t_2;

import app.device4.ScreenHelpers;

import om.z_2;

public final class SearchScreenLambda implements dn.e_2
{
    public final int changedFlags;
    public final SearchAndRePairViewState state;
    public final f0_2 listState;
    public final dn.a_2 onCancel;
    public final dn.a_2 onHelp;
    public final dn.a_2 onConfirm;
    public final dn.a_2 onRetry;
    /**
     * Typed dr.a_2, unlike the other callbacks, and passed in the same position to
     * CrossFadeScreenContent.
     */
    public final dr.a_2 onBack;
    public final dn.a_2 onSelect;
    public final dn.a_2 onClear;
    public final int kind;
    
    /**
     * Parameter order matches the fields, except that changedFlags and kind come last.
     */
    public SearchScreenLambda(final SearchAndRePairViewState state, final f0_2 listState, final dn.a_2 onCancel, final dn.a_2 onHelp, final dn.a_2 onConfirm, final dn.a_2 onRetry, final dr.a_2 onBack, final dn.a_2 onSelect, final dn.a_2 onClear, final int changedFlags, final int kind) {
        this.kind = kind;
        this.state = state;
        this.listState = listState;
        this.onCancel = onCancel;
        this.onHelp = onHelp;
        this.onConfirm = onConfirm;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onClear = onClear;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object obj) {
        switch (kind) {
            case 0: {
                final androidx.compose.runtime.s s = (androidx.compose.runtime.s)o;
                final int flags = t_2.M(changedFlags | 0x1);
                ScreenHelpers.CrossFadeScreenContent(this.state, this.listState, this.onCancel, this.onHelp, this.onConfirm, this.onRetry, this.onBack, this.onSelect, this.onClear, s, flags);
                break;
            }
            default: {
                final androidx.compose.runtime.s s2 = (androidx.compose.runtime.s)o;
                final int flags = t_2.M(changedFlags | 0x1);
                ScreenHelpers.CrossFadeScreenContent(this.state, this.listState, this.onCancel, this.onHelp, this.onConfirm, this.onRetry, this.onBack, this.onSelect, this.onClear, s2, flags);
                break;
            }
        }
        return z_2.a;
    }
}
