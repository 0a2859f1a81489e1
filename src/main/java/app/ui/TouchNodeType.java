/*
 * Singleton node type that creates SemanticsNode instances; update only casts and changes nothing,
 * and identity equality with a fixed hash makes every use of the type compare equal.
 */
package app.ui;

import layout.NodeType;

import util.LayoutNode;

final class TouchNodeType extends NodeType {
    public static final TouchNodeType INSTANCE = new TouchNodeType();

    private TouchNodeType() {
    }

    @Override
    public final LayoutNode create() {
        return new SemanticsNode();
    }

    @Override
    public final void update(LayoutNode node) {
        SemanticsNode r = (SemanticsNode) node;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final int hashCode() {
        return -659549572;
    }
}
