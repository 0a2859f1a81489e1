package app.ui.event;

import app.coroutine6.ArityContinuationLambda;
import io.ktor.client.HttpClient;

/** Receives a {@link HttpClient} together with a continuation lambda. */
public interface EventListener {

    /**
     * Receives the client and the lambda to continue with in one call.
     */
    public void dispatch(HttpClient request, ArityContinuationLambda next);
}
