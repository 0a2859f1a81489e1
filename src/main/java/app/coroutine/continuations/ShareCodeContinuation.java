/*
 * Keeps the suspended state of TaskDispatcher.processShareCode, with the ShareCode held in L$0
 * across suspension. invokeSuspend stores the delivered result, sets the sign bit of label to mark
 * a resume and calls processShareCode again with this object.
 */
package app.coroutine.continuations;

import app.coroutine6.CoroutineContinuation;
import app.core.TaskDispatcher;

import net.dalnora.domain.share.ShareCode;

public final class ShareCodeContinuation extends CoroutineContinuation {

    public int label;
    public ShareCode L$0;
    public Object result;
    public final TaskDispatcher this$0;

    public ShareCodeContinuation(TaskDispatcher taskDispatcher, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.this$0 = taskDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processShareCode(null, this);
    }
}
