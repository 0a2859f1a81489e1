/*
 * Restricted coroutine continuation whose resume step rethrows a failure result and otherwise
 * returns the result as it is.
 */
package app.coroutine5;

import app.compat2.IntrinsicsUtils;

import app.coroutine6.RestrictedCoroutine;

import kotlin.coroutines.Continuation;

public final class ImmediateContinuation extends RestrictedCoroutine {
    public ImmediateContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        IntrinsicsUtils.throwIfFailure(result);
        return result;
    }
}
