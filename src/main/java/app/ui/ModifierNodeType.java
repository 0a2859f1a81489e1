/*
 * Node type keyed by a ListenerTarget, creating ManagedNode instances bound to it and rebinding
 * existing nodes when the model changes.
 */
package app.ui;

import app.gesture2.ListenerTarget;

import layout.NodeType;

import util.LayoutNode;

final class ModifierNodeType extends NodeType {
    public final ListenerTarget model;

    public ModifierNodeType(ListenerTarget model) {
        this.model = model;
    }

    @Override
    public final LayoutNode create() {
        return new ManagedNode(this.model);
    }

    @Override
    public final void update(LayoutNode node) {
        ManagedNode n = (ManagedNode) node;
        // The old target is cleared only when attached and actually replaced; with the same target
        // the listener is simply set again below, and a detached node just records the new target
        // for onAttach.
        if (n.isAttached() && n.target != this.model) {
            n.target.setListener(null);
        }
        n.target = this.model;
        if (n.isAttached()) {
            n.target.setListener(n.updateListener);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ModifierNodeType)) return false;
        ModifierNodeType that = (ModifierNodeType) other;
        // Equality is by model identity; hashCode uses model.hashCode(), which stays consistent
        // because identical models always give equal hashes.
        return this.model == that.model;
    }

    @Override
    public final int hashCode() {
        return this.model.hashCode();
    }
}
