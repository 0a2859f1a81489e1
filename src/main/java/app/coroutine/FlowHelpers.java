/*
 * Wraps action in a ContextualFlowCollector and chains it onto modifier through then, returning
 * the combined Modifier2.
 */
package app.coroutine;

import util.Modifier2;

public abstract class FlowHelpers
{
    public static final Modifier2 attachHandler(final Modifier2 modifier, final SuspendBlock action)
    {
        final ContextualFlowCollector collector = new ContextualFlowCollector(action);

        return modifier.then(collector);
    }
}
