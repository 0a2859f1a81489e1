/*
 * Layout node bound to one e_2 element that registers itself for rect tracking. On attach it
 * becomes the element's node and registers if the element already has a ready signal; on detach it
 * clears that link and unlinks its entry. Registration adds a RectEntry with a
 * DispatchContinuation callback under the layout node's id, then marks the rect manager dirty and
 * notifies it.
 */
package androidx.compose.foundation.lazy.layout;

import util.LayoutNode;

import app.coroutines.DispatchContinuation;

import rect.RectEntry;
import rect.RectManager;
import app.layout2.NodeStore;
import app.collections3.IntMap;
import layout.LayoutNodeInfo;
import layout.LayoutOwnerProvider;
import layout.LayoutUtils;
import platform.OwnerView;

public final class d_2 extends LayoutNode {

    public d_2(e_2 element) {
        super();

        this.element = element;
    }

    @Override
    public final void onAttach() {
        e_2 current = this.element;
        // awaitReady may create the signal before or after attach; this covers the before case.
        current.node = this;
        if (current.readyDeferred != null) {
            this.registerRectTracking();
        }
    }

    @Override
    public final void onDetach() {
        e_2 current = element;
        // create() makes a new d_2 per call, so the element may already point to a newer node;
        // only its own link is cleared.
        if (current.node == this) {
            current.node = null;
        }

        RectEntry entry = bringIntoViewEntry;
        if (entry != null) {
            entry.unlink();
        }

        bringIntoViewEntry = null;
    }

    public final void registerRectTracking() {
        DispatchContinuation callback = new DispatchContinuation(13, this
                , element);

        LayoutNodeInfo layoutNode = LayoutUtils.getLayoutNode(this);
        int id = layoutNode.id;
        RectManager rectManager = ((OwnerView) LayoutOwnerProvider.ownerOf(layoutNode)).getRectManager();
        NodeStore store = rectManager.nodeStore;
        IntMap entries = (IntMap) store.token;
        RectEntry entry = new RectEntry(store, id,
                    this, callback);
        // Entries are keyed by the layout node's id. The first entry for an id goes straight
        // into the map; later ones are chained behind it.
        Object existing = entries.get(id);
        // Example: if id 5 maps to A with A.next = B, the loop stops at B and sets B.next to the
        // new entry.
        if (existing == null) {
            entries.put(id, entry);
            existing = entry;
        }
        RectEntry last = (RectEntry) existing;
        if (last != entry) {
            // Append the new entry at the end of the chain registered for this id.
            RectEntry next;
            for (;; last = next) {
                next = last.next;
                if (next == null) { break; }
            }
            last.next = entry;
        }
        if (LayoutUtils.getLayoutNode(node).isAttached) {
            rectManager.rectStore.set(id, true);
        }
        rectManager.dirty = true;
        rectManager.notifyChanged();
        bringIntoViewEntry = entry;

    }

    public final e_2 element;
    public RectEntry bringIntoViewEntry;
}
