/*
 * Mutable holder with one public ContinuationAction field, null until assigned.
 */
package sync;

import app.coroutines.ContinuationAction;

public final class ServiceHolder {
    public ContinuationAction context;
}
