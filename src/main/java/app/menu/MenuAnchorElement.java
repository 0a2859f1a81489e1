/*
 * Layout element that owns a MenuAnchorNode and its tag. create gives a new node the tag. update
 * copies the current tag onto an existing node and requests a remeasure so the new tag takes
 * effect. Two elements are equal only when their tags are the same object.
 */
package app.menu;

import app.coroutines.ContinuationAction;

import layout.LayoutHelper;
import layout.NodeType;

import util.LayoutNode;

public final class MenuAnchorElement extends NodeType {
    public final ContinuationAction tag;

    public MenuAnchorElement(ContinuationAction tag) {
        this.tag = tag;
    }

    @Override
    public final LayoutNode create() {
        MenuAnchorNode node = new MenuAnchorNode();
        node.tag = this.tag;
        return node;
    }

    @Override
    public final void update(LayoutNode node) {
        MenuAnchorNode anchorNode = (MenuAnchorNode) node;
        anchorNode.tag = this.tag;
        // Without the remeasure, a node given a new tag would keep its old layout until something
        // else triggered measurement.
        LayoutHelper.requestRemeasure(anchorNode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MenuAnchorElement) {
            ContinuationAction layoutTag = ((MenuAnchorElement) obj).tag;
            // This compares the tags by reference, so two distinct but equal tags still make the
            // elements unequal.
            if (this.tag == layoutTag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash delegates to the tag, so the tag must be non-null.
        return this.tag.hashCode();
    }
}
