/*
 * Keeps the suspended state of LocationResponseCache.fetchAndStore. The metadata, address, mutex
 * and an int live in L$0, L$1, L$2 and I$0 across suspension points, next to the resume label and
 * the delivered result.
 */
package app.address.cache;

import app.address.Address;
import app.address.AddressMetadata;
import app.coroutine6.CoroutineContinuation;

import kotlinx.coroutines.sync.Mutex;

public final class SaveCacheContinuation extends CoroutineContinuation {

    public int label;
    public AddressMetadata L$0;
    public Address L$1;
    public Mutex L$2;
    public int I$0;
    public Object result;
    public final LocationResponseCache this$0;

    public SaveCacheContinuation(LocationResponseCache locationResponseCache, CoroutineContinuation ct) {
        super(ct);
        this.this$0 = locationResponseCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this call as a resume of fetchAndStore.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAndStore(null, null, this);
    }
}
