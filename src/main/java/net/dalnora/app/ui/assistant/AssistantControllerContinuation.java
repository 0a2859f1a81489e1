/*
 * Holds the suspended state of AssistantAccessViewModel.isAllowed. Resuming stores the delivered
 * value in result, sets the top bit of resumeState and calls isAllowed again, passing this same
 * object.
 */
package net.dalnora.app.ui.assistant;

import app.coroutine6.CoroutineContinuation;

public final class AssistantControllerContinuation extends CoroutineContinuation {
    public Object result;
    public int resumeState;
    public final AssistantAccessViewModel controller;

    public AssistantControllerContinuation(AssistantAccessViewModel controller, CoroutineContinuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as being resumed.
        resumeState |= Integer.MIN_VALUE;
        return controller.isAllowed(this);
    }
}
