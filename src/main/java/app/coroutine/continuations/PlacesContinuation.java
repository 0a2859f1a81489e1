/*
 * Keeps the suspended state for ge0.z. invokeSuspend records the delivered result, sets the sign
 * bit of label to mark a resume, and re-enters z with this object as its continuation.
 */
package app.coroutine.continuations;

import com.google.android.libraries.places.internal.ge0;

import app.coroutine6.CoroutineContinuation;

public final class PlacesContinuation extends CoroutineContinuation {

    public int label;
    public Object result;
    public final ge0 this$0;

    public PlacesContinuation(ge0 placesClient, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.this$0 = placesClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.z(null, this);
    }
}
