/*
 * Adds a volatile int b to Segment, which the shared static stateUpdater changes atomically.
 */
package io.buffer;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicSegment extends Segment
{
    public volatile int b = 0;

    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(AtomicSegment.class, "b");
}
