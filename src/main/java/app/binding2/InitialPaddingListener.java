/*
 * Window-insets listener that passes each dispatch, together with the stored function and initial
 * padding, to WindowUtils.dispatchInsets.
 */
package app.binding2;

import android.view.View;
import android.view.WindowInsets;

import app.ui.func.TernaryFunction;
import app.window.WindowUtils;

import net.dalnora.app.ui.extension.InitialPadding;

public final class InitialPaddingListener implements View.OnApplyWindowInsetsListener {
    public final TernaryFunction owner;
    public final InitialPadding padding;

    public InitialPaddingListener(TernaryFunction ternaryFunction, InitialPadding initialPadding) {
        this.owner = ternaryFunction;
        this.padding = initialPadding;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        WindowUtils.dispatchInsets(this.owner, this.padding, view, windowInsets);
        // The received insets are returned unchanged, so the value handed on from this view does
        // not depend on what dispatchInsets did.
        return windowInsets;
    }
}
