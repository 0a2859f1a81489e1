/*
 * Provides a flow source that decodes a ByteReadChannel into a collector. decode wraps the
 * collector, charset, TypeInfo and channel in a DecodeBlock, then runs the stored block on it
 * under the caller's continuation. The suspension marker from the block is passed straight up; any
 * other result becomes UnitValue.unit.
 */
package decode;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.dalnora.pairing.LookupResult;
import app.lazy.UnitValue;
import app.typeinfo.TypeInfo;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import flow.PlaceFlowResult;

public final class ChannelDecoder implements PlaceFlowResult
{
    /**
     * Selects the DecodeBlock mode. 0 maps to 0, and every other value maps to 1.
     */
    public final int             kind;
    public final Charset         charset;
    public final TypeInfo         sink;
    /**
     * Invoked once for each decode call, with a new DecodeBlock each time.
     */
    public final LookupResult block;
    public final ByteReadChannel       channel;

    public ChannelDecoder(LookupResult lookupResult, Charset charset, TypeInfo convert, ByteReadChannel channel, int kind)
    {
        this.kind = kind;
        this.block = lookupResult;
        this.charset = charset;
        this.sink = convert;
        this.channel = channel;
    }

    @Override
    public final Object decode(FlowCollector collector, Continuation continuation)
    {
        Object object;
        int b = this.kind;
        switch (b)
        {
            // Both branches build the same objects and differ only in the mode given to
            // DecodeBlock. For example, kind 5 falls through to default and passes 1.
            case 0:
                ByteReadChannel channel = this.channel;
                Charset charset = this.charset;
                TypeInfo sink = this.sink;

                DecodeBlock decodeBlock = new DecodeBlock(collector, charset, sink, channel, 0);
                object = this.block.invoke(decodeBlock, continuation);

                // The comparison is by identity against the suspension singleton. Returning it
                // unchanged lets the caller's continuation be resumed later instead of completing
                // now.
                if (object == CoroutineSingletons.COROUTINE_SUSPENDED)
                {
                    return object;
                } else
                {
                    return UnitValue.unit;
                }
            default:
                channel = this.channel;
                charset = this.charset;
                sink = this.sink;
                decodeBlock = new DecodeBlock(collector, charset, sink, channel, 1);
                object = this.block.invoke(decodeBlock, continuation);
                if (object == CoroutineSingletons.COROUTINE_SUSPENDED)
                {
                    return object;
                } else
                {
                    return UnitValue.unit;
                }
        }
    }
}
