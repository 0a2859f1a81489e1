/*
 * Settings-screen callback whose behaviour is fixed by $kind. Kind 0 receives a string and opens
 * it as a link. Any other kind receives a Boolean and redraws the fragment from the view model's
 * current view state. Calls arriving through h are forwarded to invoke, and every branch returns
 * the unit value.
 */
package app.events2;

import app.lazy.UnitValue;

import app.social.LinkOpener;

import app.ui.func.UnaryFunction;

import app.util3.AppHelpers;

public final class ChangeListener implements UnaryFunction, dn.c_2 {
    public final int $kind;
    public final MainSettingsFragment fragment;

    public ChangeListener(MainSettingsFragment mainSettingsFragment, int kind) {
        this.$kind = kind;
        this.fragment = mainSettingsFragment;
    }

    @Override // dn.c_2: the observer adapters call h
    public final Object h(Object obj) { return invoke(obj); }

    @Override // app.ui.func.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0: {
                String str = (String) obj;
                AppHelpers appHelpers = MainSettingsFragment.sharedFactory;
                // A null or empty string opens nothing.
                if (str != null && str.length() != 0) {
                    LinkOpener.openUrl(this.fragment.requireContext(), str);
                }
                return UnitValue.unit;
            }
            default: {
                ((Boolean) obj).getClass();
                AppHelpers appHelpers = MainSettingsFragment.sharedFactory;
                // When the view state's current value is null, the fragment keeps its present UI.
                UiEvent uiEvent = (UiEvent) this.fragment.getViewModel().getViewState().d();
                if (uiEvent != null) {
                    this.fragment.updateUi(uiEvent);
                }
                return UnitValue.unit;
            }
        }
    }
}
