/*
 * Keeps nodes that share an integer index in a chain linked through next, with the chain stored
 * under that index in the owner NodeStore's IntMap. dispatchDraw builds a RectInfo for the item
 * and hands it to the listener. It does nothing when the item's layout node is not placed. It maps
 * the corners into the outer coordinator's space when the item's coordinator is not the outer one.
 * unlink takes this node out of the indexed chain, or else out of a second list whose head is the
 * owner's email field, and clears its next link.
 */
package app.layout2;

import androidx.compose.foundation.lazy.layout.d_2;

import app.collections3.IntMap;
import app.coroutines.DispatchContinuation;
import app.nodes.NodeChain;
import app.platform.OwnerView;

import com.google.android.gms.internal.measurement.g4_2;

import layout.NodeCoordinator;
import layout.NodeOwners;
import layout.NodeUtils;
import layout.TreeNode;

public final class LayoutNode {
    public final int index;
    public final d_2 item;
    public final DispatchContinuation listener;
    public long lastFrameTime = Long.MIN_VALUE;
    /**
     * Successor in whichever chain holds this node; unlink sets it to null once the node is
     * removed.
     */
    public LayoutNode next;
    public long offsetX;
    public long offsetY;
    public final NodeStore owner;

    public LayoutNode(NodeStore nodeStore, int i, d_2 scheduleRow, DispatchContinuation rendererListener) {
        this.owner = nodeStore;
        this.index = i;
        this.item = scheduleRow;
        this.listener = rendererListener;
    }

    public final void dispatchDraw(long j, long j2, long screenSize, long screenAspectRatio, float[] screenRotation) {
        // The owner's clientVersion is read once per call and passed into whichever RectInfo is
        // built.
        long j3 = this.owner.clientVersion;
        d_2 bringIntoViewRequester = this.item;
        NodeCoordinator targetLayoutCoordinates = NodeUtils.requireCoordinator(bringIntoViewRequester, 2);
        TreeNode focusedRect = NodeUtils.requireLayoutNode(bringIntoViewRequester);
        boolean placed = focusedRect.isPlaced();
        NodeChain nodes = focusedRect.nodes;
        RectInfo rectInfo;
        // An unplaced layout node leaves rectInfo null, so the listener is not called for this
        // draw.
        if (!placed) {
            rectInfo = null;
        } else if (nodes.outerCoordinator != targetLayoutCoordinates) {
            // Top-left corner packed as a pair of float coordinates
            long x = Float.floatToRawIntBits((int) (j >> 32));
            // The low 32 bits of x move into the high half, and the y bits are masked to the low
            // half, so sign extension from the int cannot overwrite x.
            long position = Float.floatToRawIntBits((int) (j & 4294967295L)) & 4294967295L | x << 32;
            // The size is read as two ints packed in a long, high half first, the same layout used
            // for the corner positions below.
            long size = targetLayoutCoordinates.size;
            NodeCoordinator outerCoordinator = (NodeCoordinator) nodes.outerCoordinator;
            long rectInRoot = g4_2.f0(outerCoordinator.localPositionOf(targetLayoutCoordinates, position));
            // Bottom-right corner: the mapped position plus the size
            rectInfo = new RectInfo(rectInRoot,
                    4294967295L & (int) (rectInRoot & 4294967295L) + (int) (size & 4294967295L)
                    | (long) ((int) (rectInRoot >> 32) + (int) (size >> 32)) << 32,
                    screenSize, screenAspectRatio, j3, screenRotation, bringIntoViewRequester);
        } else {
            // When the item's coordinator is the outer one, no mapping is needed and j and j2 are
            // used unchanged as the two corners.
            rectInfo = new RectInfo(j, j2, screenSize, screenAspectRatio, j3, screenRotation, bringIntoViewRequester);
        }
        if (rectInfo == null) {
            return;
        }
        this.listener.invoke(rectInfo);
    }

    public final void unlink() {
        NodeStore owner = this.owner;
        IntMap nodes = (IntMap) owner.token;
        int index = this.index;
        // The node stored under this index is the head of its chain; a null here means the index
        // has no entry and the fallback list is searched.
        LayoutNode node = (LayoutNode) nodes.get(index);
        if (node != null) {
            // When this node is the head, its successor takes over the slot; without a successor
            // the index is removed entirely.
            if (node.equals(this)) {
                LayoutNode next = this.next;
                this.next = null;
                if (next != null) {
                    // Hand the slot over to the next node of the chain
                    int slot = nodes.findIndex(index);
                    Object[] values = nodes.values;
                    Object previous = values[slot];
                    nodes.keys[slot] = index;
                    values[slot] = next;
                    return;
                }
                // Removing the last node for an index also updates this layout node's entry in the
                // owner's rects with false, but only while the layout node is attached.
                nodes.remove(index);
                TreeNode layoutNode = NodeUtils.requireLayoutNode(item.X);
                if (layoutNode.isAttached) {
                    ((OwnerView) NodeOwners.requireOwner(layoutNode)).getRectManager().rects.update(layoutNode.id, false);
                    return;
                }
                return;
            }
            // When this node is not the head, the head stays in its slot and the chain is walked
            // to splice this node out. For a chain A -> B -> C under one index, unlinking B leaves
            // A in the slot and sets A.next to C.
            int slot = nodes.findIndex(index);
            Object[] values = nodes.values;
            Object previous = values[slot];
            nodes.keys[slot] = index;
            values[slot] = node;
            while (true) {
                LayoutNode next2 = node.next;
                if (next2 == null) {
                    break;
                }
                if (next2 == this) {
                    node.next = this.next;
                    this.next = null;
                    return;
                }
                node = next2;
            }
        }
        // Not found in the indexed chain: remove it from the owner's linked list
        LayoutNode head = (LayoutNode) owner.email;
        if (head == this) {
            owner.email = head.next;
            this.next = null;
            return;
        }
        LayoutNode following = head != null ? head.next : null;
        while (true) {
            // prev trails head by one step, so the node before this one can be relinked past it.
            LayoutNode prev = head;
            head = following;
            if (head == null) {
                break;
            }
            if (head == this) {
                if (prev != null) {
                    prev.next = head.next;
                }
                this.next = null;
                return;
            }
            following = head.next;
        }
    }
}
