package support;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A result that carries two follow-up futures: the primary one and a secondary one.
 */
public interface SupportResult {
    ListenableFuture primaryFuture();

    ListenableFuture secondaryFuture();
}
