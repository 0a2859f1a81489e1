/*
 * Fills semantics for the host view: the node is focusable only while attached and the view has a
 * focusable descendant, and the view currently holding focus inside it becomes the focus target.
 */
package app.ui;

import android.view.View;

import app.focus.FocusTarget;
import app.focus.SemanticsBuilder;
import app.focus.SemanticsProvider;

import util.LayoutNode;

public final class SemanticsNode extends LayoutNode implements SemanticsProvider {
    @Override
    public final void applySemantics(SemanticsBuilder builder) {
        View view = EvroTraState.viewOf(this);
        boolean scrollable = getNode().isAttached() && EvroTraState.viewOf(this).hasFocusable();
        builder.setFocusable(scrollable);
        View trueTarget = view.findFocus();
        if (trueTarget != null) {
            builder.setFocusTarget(FocusTarget.of(trueTarget, view));
        }
    }
}
