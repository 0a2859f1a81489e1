/*
 * Carries the suspended state of MainScreenViewModel.checkFmdAvailability: each resumption saves
 * the value in result, sets label's top bit and calls that static method again with the owner and
 * this continuation.
 */
package app.mainscreen;

import app.coroutine6.CoroutineContinuation;

public final class OwnerContinuation extends CoroutineContinuation {
    public final MainScreenViewModel owner;
    public Object result;
    public int label;

    public OwnerContinuation(MainScreenViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return MainScreenViewModel.checkFmdAvailability(owner, this);
    }
}
