/*
 * Continuation for ServiceKeyResolver's suspending resolve call; when resumed it saves the value,
 * marks label and calls resolve again with a null first argument and itself.
 */
package session;

import app.coroutine6.CoroutineContinuation;

public final class SessionSuspendCall extends CoroutineContinuation {
    public final ServiceKeyResolver owner;

    public Object delegate;
    public Object result;
    public int label;

    public SessionSuspendCall(ServiceKeyResolver owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
