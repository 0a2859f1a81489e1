/*
 * Holds the suspended state of AssistantActivity.pollUnrestrictedBattery. Resuming stores the
 * delivered value, sets the top bit of resumeState and re-enters pollUnrestrictedBattery with this
 * object. The two extra int fields are never touched by this class itself.
 */
package net.dalnora.app.ui.assistant;

import app.coroutine6.CoroutineContinuation;

public final class AssistantStepContinuation extends CoroutineContinuation {
    public int spilledInt0;
    public int spilledInt1;
    public Object result;
    public int resumeState;
    public final AssistantActivity activity;

    public AssistantStepContinuation(AssistantActivity activity, CoroutineContinuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as being resumed.
        resumeState |= Integer.MIN_VALUE;
        return activity.pollUnrestrictedBattery(this);
    }
}
