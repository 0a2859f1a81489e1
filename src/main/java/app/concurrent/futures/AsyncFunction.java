/*
 * Contract for a step that turns an input into a ListenableFuture and may throw.
 */
package app.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncFunction {
    ListenableFuture apply(Object input) throws Exception;
}
