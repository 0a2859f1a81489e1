/*
 * Coroutine exception handler that can sit in a coroutine context under the key it is given. It
 * keeps an attempt number but does nothing with exceptions reported to it, so failures routed here
 * cause no log, rethrow or callback.
 */
package app.collections;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandlerElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int $attempt;

    /**
     * The key goes to the base element, which uses it when this handler is looked up in a context.
     */
    public ErrorHandlerElement(CoroutineContext.Key<?> key, int attempt) {
        super(key);
        $attempt = attempt;
    }

    private final void handleIgnored(Throwable throwable, CoroutineContext context) {}

    private final void handleSkipped(Throwable throwable, CoroutineContext context) {}

    private final void handleDropped(Throwable throwable, CoroutineContext context) {}

    // Exceptions are swallowed; only the attempt number is read.
    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        int attempt = $attempt;
    }
}
