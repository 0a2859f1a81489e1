package app.coroutine;

import app.core.Measurement;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.CoroutineContinuation;
import app.dalnora.pairing.DispatchCallable;
import app.coroutines.PendingState;
import coroutines.CoroutineLauncher;
import app.devicedetail.DispatchingLambda;
import app.flow2.DateFormatCoroutine;
import app.flow3.Flow;
import app.lazy.UnitValue;
import app.measure.Sizable;
import layout.LayoutAware;
import layout.LayoutScope;
import layout.NodeUtils;
import util.LayoutNode;

/**
 * Node that only resolves its flow after its first placement: until onPlaced sets ready,
 * resolveCachedValue returns null.
 */
public final class TimedSourceNode extends LayoutNode implements Sizable, LayoutAware
{
    public boolean ready;
    public PendingState pendingState;


    @Override
    public final boolean autoInvalidate()
    {
        return false;
    }

    @Override
    public final Object bringIntoView(LayoutScope root, DispatchingLambda payload, CoroutineContinuation c)
    {
        // The callable and the coroutine share the same root and payload, and the coroutine runs
        // within the given continuation's scope.
        final DispatchCallable callable = new DispatchCallable(this, root, payload, 15);
        final DateFormatCoroutine coroutine = new DateFormatCoroutine(this, root, payload, callable, null);
        final Object result = CoroutineLauncher.runInScope(coroutine, c);

        // The suspension marker is passed through so the caller suspends too; any other outcome
        // becomes unit, and the coroutine's own result is dropped.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.unit;
    }



    @Override
    public final void onPlaced(Measurement result)
    {
        // the node has been placed at least once
        ready = true;
    }

    /**
     * Translates the flow supplied by the payload by the bounds of the root relative to this node.
     * Returns null while this node is not attached or not yet placed, while the root is not attached,
     * or when the payload supplies nothing.
     */
    public static final Flow resolveCachedValue(final TimedSourceNode node, final LayoutScope root, final DispatchingLambda payload)
    {
        if (node.isAttached() && node.ready)
        {
            // The scope is only looked up after the attached and placed check, so the lookup never
            // runs for a detached or unplaced node.
            final LayoutScope corresponding = NodeUtils.requireLayoutScope(node);

            // the root is only used while its node is attached
            LayoutScope current = root.getNode().isAttached() ? root : null;

            if(current != null)
            {
                // The payload is only invoked when both nodes are attached, so it never runs for a
                // result that would be dropped.
                final Flow flow = (Flow) payload.invoke();

                if (flow != null)
                {
                    // The flow is shifted by the offset of the root's bounds as seen from this
                    // node's scope.
                    return flow.translate(corresponding.localBoundsOf(current, false).offset());
                }
            }
        }

        return null;
    }

}
