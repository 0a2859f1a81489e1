/*
 * Layout node that installs its own callback on a ListenerTarget while attached and clears it on
 * detach; target is mutable so ModifierNodeType.update can move the callback to a new target.
 */
package app.ui;

import app.accessibility.NodeCallback;
import app.gesture2.ListenerTarget;

import util.LayoutNode;

public final class ManagedNode extends LayoutNode {
    public ListenerTarget target;
    public final NodeCallback updateListener;

    public ManagedNode(ListenerTarget target) {
        this.target = target;
        this.updateListener = new NodeCallback(this, 14);
    }

    @Override
    public final void onAttach() {
        this.target.setListener(this.updateListener);
    }

    @Override
    public final void onDetach() {
        this.target.setListener(null);
    }
}
