/*
 * Holds the suspended state of AssistantActivity.renderAssistantState. Resuming stores the
 * delivered value in result, sets the top bit of resumeState and calls renderAssistantState again
 * with this same object.
 */
package net.dalnora.app.ui.assistant;

import app.coroutine6.CoroutineContinuation;

public final class AssistantStateContinuation extends CoroutineContinuation {
    public Object result;
    public int resumeState;
    public final AssistantActivity activity;

    public AssistantStateContinuation(AssistantActivity activity, CoroutineContinuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as being resumed.
        resumeState |= Integer.MIN_VALUE;
        return activity.renderAssistantState(this);
    }
}
