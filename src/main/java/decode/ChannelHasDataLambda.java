/*
 * Runs a two-argument suspending predicate in the Kotlin coroutine style. invoke never evaluates
 * on the called instance: it asks create for a fresh copy holding the first argument as receiver
 * and the second as completion, then runs invokeSuspend on that copy with Unit. invokeSuspend
 * checks the incoming result for failure before it reads the channel. Both kind values behave the
 * same in every method shown.
 */
package decode;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.ArityContinuationLambda;
import app.compat2.IntrinsicsUtils;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;

import io.ktor.utils.io.ByteReadChannel;

import kotlin.coroutines.Continuation;

/**
 * Two-argument suspend lambda that answers true when a value was bound or channel.isClosedForRead() is true.
 * kind and channel carry into every copy.
 */
public final class ChannelHasDataLambda extends ArityContinuationLambda implements BinaryFunction
{
    public final int kind;
    public final ByteReadChannel channel;
    /**
     * Set only on copies made by create. A null value counts as nothing bound, and the decision
     * then falls to the channel.
     */
    public Object receiver;

    public ChannelHasDataLambda(ByteReadChannel channel, Continuation continuation, int kind)
    {
        // The arity of 2 matches the two-argument invoke.
        super(2, continuation);
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object value, Object completion)
    {
        // A non-Continuation second argument makes this cast throw ClassCastException.
        Continuation cont = (Continuation) completion;
        int kind_ = kind;
        switch (kind_)
        {
            case 0:
                // Both branches of create build a ChannelHasDataLambda, so this cast back from
                // Continuation holds.
                ChannelHasDataLambda fun = (ChannelHasDataLambda) this.create(value, cont);
                Object answer = fun.invokeSuspend(UnitValue.unit);
                return answer;
            default:
                ChannelHasDataLambda fun_ = (ChannelHasDataLambda) this.create(value, cont);
                Object answer_ = fun_.invokeSuspend(UnitValue.unit);
                return answer_;
        }
    }

    @Override
    public final Continuation create(Object object, Continuation completion)
    {
        int kind_ = kind;
        switch (kind_)
        {
            case 0:
                // Copies normalise kind to 0 or 1. For example, a template with kind 3 produces a
                // copy with kind 1.
                ChannelHasDataLambda fun = new ChannelHasDataLambda(channel, completion, 0);
                fun.receiver = object;
                return fun;
            default:
                ChannelHasDataLambda fun_ = new ChannelHasDataLambda(channel, completion, 1);
                fun_.receiver = object;
                return fun_;
        }
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        int kind_ = kind;
        boolean answer;

        Object receiver = this.receiver;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This runs before the channel is read, so if it throws for a failed result,
        // isClosedForRead is never called.
        IntrinsicsUtils.throwIfFailure(result);

        ByteReadChannel channel = this.channel;

        switch (kind_)
        {
            case 0:
                // A non-null receiver short-circuits, so channel.isClosedForRead() is called only when nothing
                // was bound. The boolean is returned boxed.
                if (receiver != null || channel.isClosedForRead())
                    answer = true;
                else
                    answer = false;

                // The boolean is autoboxed because the method returns Object.
                return answer;
            default:
                if (receiver != null || channel.isClosedForRead())
                    answer = true;
                else
                    answer = false;

                return answer;
        }
    }
}
