/*
 * Holds the state of a suspended AppHelpers.readConvertedBody call. On resume it records the
 * result, sets label's sign bit, and calls readConvertedBody again with null for every other
 * argument and itself as the continuation.
 */
package decode;

import app.coroutine6.CoroutineContinuation;
import app.compat2.AppHelpers;
import app.typeinfo.TypeInfo;

import io.ktor.utils.io.ByteReadChannel;

import kotlin.coroutines.Continuation;

public final class ReadBytesContinuation extends CoroutineContinuation
{
    public ByteReadChannel channel;
    public TypeInfo sink;
    public Object result;
    public int label;

    public ReadBytesContinuation(Continuation continuation)
    {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // OR-ing in bit 31 keeps the lower label bits and makes the value negative.
        this.label  |= (1 << 31);

        return AppHelpers.readConvertedBody(null, null, null, null, this);
    }
}
