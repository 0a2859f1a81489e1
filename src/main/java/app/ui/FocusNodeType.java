/*
 * Singleton node type that makes ReadCharacteristicContinuation nodes; update only casts, so a
 * reused node keeps whatever state it already has, and identity equality with a constant hash
 * makes all uses interchangeable.
 */
package app.ui;

import layout.NodeType;

import util.LayoutNode;

final class FocusNodeType extends NodeType {
    public static final FocusNodeType INSTANCE = new FocusNodeType();

    private FocusNodeType() {
    }

    @Override
    public final LayoutNode create() {
        return new ReadCharacteristicContinuation();
    }

    @Override
    public final void update(LayoutNode node) {
        ReadCharacteristicContinuation r = (ReadCharacteristicContinuation) node;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final int hashCode() {
        return -1929324230;
    }
}
