/*
 * Singleton node type that makes FillNode instances; update only casts the node and changes
 * nothing, and identity equality with a fixed hash makes every use of this type compare equal.
 */
package app.ui;

import layout.NodeType;

import util.LayoutNode;

final class FillNodeType extends NodeType {
    public static final FillNodeType INSTANCE = new FillNodeType();

    private FillNodeType() {
    }

    @Override
    public final LayoutNode create() {
        return new FillNode();
    }

    @Override
    public final void update(LayoutNode node) {
        FillNode r = (FillNode) node;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final int hashCode() {
        return 1019320052;
    }
}
