package app.ui;

import android.view.View;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNodeKt;

/**
 * Lookups for the modifier nodes of an embedded Android view.
 */
final class EvroTraState {

    private EvroTraState() {
    }

    /**
     * The Android view embedded at the layout node that holds node. Fails when that layout node
     * embeds no view.
     */
    static View viewOf(Modifier.Node node) {
        View view = DelegatableNodeKt.requireLayoutNode(node).getInteropView();
        if (view == null) {
            throw new IllegalStateException("Could not fetch interop view");
        }
        return view;
    }
}
