/*
 * A two-argument coroutine block, run with a scope and a continuation, that resets the owner's
 * shared state to AuthError and then runs the callback held in state. invoke builds a fresh copy
 * through create and runs its body at once with the unit value, without suspending. The two kinds
 * behave identically; create keeps kind 0 and maps any other kind to 1.
 */
package app.mainscreen.state;

import androidx.compose.runtime.a1_2;

import app.compat2.IntrinsicsUtils;

import kotlin.coroutines.Continuation;

import app.coroutine6.ArityContinuationLambda;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import kotlinx.coroutines.CoroutineScope;

import app.lazy.UnitValue;

public final class StateCollector extends ArityContinuationLambda implements BinaryFunction {

    public final a1_2 state;
    public final StateViewModel owner;
    public final int kind;

    public StateCollector(StateViewModel stateViewModel, a1_2 state, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        owner = stateViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // The scope argument is cast but create ignores it; the copy shares owner and
                // state and differs only in its continuation.
                StateCollector create = ((StateCollector) create((CoroutineScope) obj,
                        (Continuation) obj2));
                UnitValue unit = UnitValue.unit;
                create.invokeSuspend(unit);
                return unit;
            default:
                create = ((StateCollector) create((CoroutineScope) obj,
                        (Continuation) obj2));
                unit = UnitValue.unit;
                create.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                return new StateCollector(owner, state, continuation, 0);
            default:
                return new StateCollector(owner, state, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UnitValue u = UnitValue.unit;

        switch (kind) {
            case 0:
                // The resume value goes through throwIfFailure before the shared state is touched.
                IntrinsicsUtils.throwIfFailure(obj);
                // Resets the shared state to AuthError before the callback runs, so the
                // callback sees the reset. The state value must hold a ThunkFunction.
                StateCollector.this.owner.scope.updateState(null, AuthError.INSTANCE);
                ((ThunkFunction) state.getValue()).invoke();
                return u;
            default:
                IntrinsicsUtils.throwIfFailure(obj);
                StateCollector.this.owner.scope.updateState(null, AuthError.INSTANCE);
                ((ThunkFunction) state.getValue()).invoke();
                return u;
        }
    }
}
