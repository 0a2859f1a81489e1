package kotlin.jvm.internal;

import om.e_2;

/**
 * Implemented by adapters that wrap a function object; b returns the wrapped function, which
 * adapters use for equality.
 */
public interface g_2 {
    e_2 b();
}
