/*
 * Node type whose create() builds a d_2 bound to this instance; awaitReady lazily creates a
 * ReadySignal, triggers rect registration on the attached node, then awaits the signal.
 */
package androidx.compose.foundation.lazy.layout;

import util.LayoutNode;
import app.lazy.UnitValue;
import intrinsics.SuspensionState;
import app.coroutine6.CoroutineContinuation;
import deferred.CoroutineLauncher;
import deferred.ReadySignal;
import layout.NodeType;

public final class e_2 extends NodeType {

    @Override
    public final LayoutNode create() {
        return new d_2(this);
    }

    @Override
    public final void update(LayoutNode target) {
        // Nothing to update.
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is identity, so the constant hash 234 still agrees for equal objects.
        return other == this;
    }

    public final Object awaitReady(CoroutineContinuation continuation) {
        ReadySignal readyDeferred = this.readyDeferred;
        if (readyDeferred == null) {
            readyDeferred = CoroutineLauncher.create();
            this.readyDeferred = readyDeferred;
            d_2 attachedNode = this.node;
            // If no node is attached and registered yet, d_2.onAttach registers once it sees the
            // signal.
            if (attachedNode != null && attachedNode.isRegistered) {
                attachedNode.registerRectTracking();
            }
        }
        Object result = readyDeferred.await(continuation);
        // The suspended marker is passed up so the caller suspends; any other result becomes unit.
        if (result == SuspensionState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.unit;
    }

    @Override
    public final int hashCode() {
        return 234;
    }

    public d_2 node;
    public ReadySignal readyDeferred;
}
