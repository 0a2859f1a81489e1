/*
 * Keeps the suspended state of LocationResponseCache.fetch. label records the resume point, and
 * L$0, L$1 and I$0 hold the metadata, mutex and int that must outlive a suspension.
 */
package app.address.cache;

import app.address.AddressMetadata;
import app.coroutine6.CoroutineContinuation;

import kotlinx.coroutines.sync.Mutex;

public final class ClearCacheContinuation extends CoroutineContinuation {

    public int label;
    public AddressMetadata L$0;
    public Mutex L$1;
    public int I$0;
    public Object result;
    public final LocationResponseCache this$0;

    public ClearCacheContinuation(LocationResponseCache locationResponseCache, CoroutineContinuation ct) {
        super(ct);
        this.this$0 = locationResponseCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags this re-entry into fetch as a resume rather than a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, this);
    }
}
