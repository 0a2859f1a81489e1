/*
 * Coroutine continuation for SessionPublisher's suspending work: it stores the value it resumes
 * with and re-enters SessionPublisher.resume with itself.
 */
package session;

import app.coroutine6.CoroutineContinuation;

public final class SessionContinuation extends CoroutineContinuation {
    public final SessionPublisher owner;
    public SessionPublisher delegate;
    public int label;

    public Object result;
    
    public SessionContinuation(SessionPublisher owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering, the usual marker that this continuation is
        // being resumed rather than newly created.
        this.label |= Integer.MIN_VALUE;
        return SessionPublisher.resume(this.owner, this);
    }
}
