/*
 * Continuation used to resume CommandSender.execute after a suspension. invokeSuspend stores the
 * incoming result and sets the sign bit of label. It then calls execute again, passing null as the
 * first argument and this object as the continuation.
 */
package app.repository;

import api.ApiResultSuccess;
import app.coroutine6.CoroutineContinuation;

import face.customize.CustomFaceLogoParameters;

public final class StateContinuation extends CoroutineContinuation {
    public CustomFaceLogoParameters context2;
    public Object result;
    public int label;
    public final CommandSender owner;
    public ApiResultSuccess scope;

    public StateContinuation(CommandSender commandSender, CoroutineContinuation prevContinuation) {
        super(prevContinuation);
        this.owner = commandSender;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
