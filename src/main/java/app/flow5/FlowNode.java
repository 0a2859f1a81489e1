/*
 * Subclasses decide whether they accept a value and which continuations belong to it.
 */
package app.flow5;

import kotlin.coroutines.Continuation;

public abstract class FlowNode {

    public abstract boolean accepts(Object width);

    public abstract Continuation[] getChildren(Object width);
}
