/*
 * A coroutine lambda whose label picks one of five bodies. Each body reads a state holder and
 * calls one of two callbacks that it takes from two other holders. Which callback runs depends on
 * the ordinal of the enum held in that state. create makes a fresh copy bound to a new
 * continuation, keeping the same three holders and label. invoke builds such a copy and runs
 * invokeSuspend on it straight away with unit. No body suspends, and each finishes in a single
 * call.
 */
package addflow;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.State;

import app.compat2.IntrinsicsUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.ArityContinuationLambda;
import app.di2.VisibilityState;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import firmwareupdate.FirmwareUpdateViewState;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class GuideStateEffect extends ArityContinuationLambda implements BinaryFunction {
    /**
     * Holder whose value is cast to ThunkFunction and called in the "first" case of each body
     * (ordinal 1, or 5 for label 2).
     */
    public final a1_2 $firstAction;
    /**
     * Holder whose value is cast to ThunkFunction and called in the "second" case of each body
     * (ordinal 2, or 6 for label 2).
     */
    public final a1_2 $nextAction;
    /**
     * Holder read on every run; its value is cast to VisibilityState for labels 0, 1, 3 and above,
     * and to FirmwareUpdateViewState for label 2.
     */
    public final a1_2 $state;
    // Selects which of the merged effects this instance runs.
    public final int label;

    /**
     * The 2 passed up matches the two arguments that invoke receives, scope and continuation.
     */
    public GuideStateEffect(a1_2 state, a1_2 firstAction, a1_2 nextAction, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.$state = state;
        this.$firstAction = firstAction;
        this.$nextAction = nextAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. A label above 3 becomes 4 in the copy, which selects the
        // same default body, so behaviour is unchanged.
        switch (this.label) {
            case 0:
                return new GuideStateEffect(this.$state, this.$firstAction, this.$nextAction, continuation, 0);
            case 1:
                return new GuideStateEffect(this.$state, this.$firstAction, this.$nextAction, continuation, 1);
            case 2:
                return new GuideStateEffect(this.$state, this.$firstAction, this.$nextAction, continuation, 2);
            case 3:
                return new GuideStateEffect(this.$state, this.$firstAction, this.$nextAction, continuation, 3);
            default:
                return new GuideStateEffect(this.$state, this.$firstAction, this.$nextAction, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every label takes the same path: cast the arguments, clone through create, then run the
        // clone with unit as the resumed value.
        int i = this.label;
        switch (i) {
            case 0:
                return ((GuideStateEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 1:
                return ((GuideStateEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 2:
                return ((GuideStateEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 3:
                return ((GuideStateEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            default:
                return ((GuideStateEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The holders are read at run time, not at construction, so each run acts on the latest
        // state and the latest callbacks.
        int i = this.label;
        UnitValue unitValue = UnitValue.unit;
        State firstAction = this.$firstAction;
        State state = this.$state;
        State nextAction = this.$nextAction;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resumed result is checked before any state is read; this order is the same
                // in every branch.
                IntrinsicsUtils.throwIfFailure(obj);
                int ordinal = ((VisibilityState) state.getValue()).ordinal();
                // Label 0 runs firstAction for ordinal 1 and nextAction for ordinal 2. Ordinal 0,
                // and any other ordinal, does nothing.
                if (ordinal == 1) {
                    ((ThunkFunction) firstAction.getValue()).invoke();
                } else if (ordinal == 2) {
                    ((ThunkFunction) nextAction.getValue()).invoke();
                }
                break;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                int ordinal2 = ((VisibilityState) state.getValue()).ordinal();
                // Label 1 is stricter than label 0. Ordinal 0 does nothing, ordinals 1 and 2
                // dispatch as in label 0, and any ordinal above 2 throws
                // NoWhenBranchMatchedException.
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ((ThunkFunction) nextAction.getValue()).invoke();
                        break;
                    } else {
                        ((ThunkFunction) firstAction.getValue()).invoke();
                        break;
                    }
                }
                break;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                // Label 2 switches on the nested state's ordinal. Ordinal 5 runs firstAction,
                // ordinal 6 runs nextAction, and every other ordinal, for example 4, is ignored
                // without error.
                int ordinal3 = ((FirmwareUpdateViewState) state.getValue()).getState().ordinal();
                if (ordinal3 == 5) {
                    ((ThunkFunction) firstAction.getValue()).invoke();
                } else if (ordinal3 == 6) {
                    ((ThunkFunction) nextAction.getValue()).invoke();
                }
                break;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                // Label 3 behaves like label 0: ordinal 1 runs the first callback, ordinal 2 runs
                // the second, and any other ordinal does nothing.
                int ordinal4 = ((VisibilityState) state.getValue()).ordinal();
                if (ordinal4 == 1) {
                    ((ThunkFunction) firstAction.getValue()).invoke();
                } else if (ordinal4 == 2) {
                    ((ThunkFunction) nextAction.getValue()).invoke();
                }
                break;
            default:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                int ordinal5 = ((VisibilityState) state.getValue()).ordinal();
                // The default body does nothing for ordinal 0, runs nextAction for ordinal 2 and
                // throws for any ordinal above 2.
                if (ordinal5 == 0) {
                    break;
                } else if (ordinal5 == 1) {
                    ThunkFunction thunkFunction = (ThunkFunction) firstAction.getValue();
                    // This is the only branch that checks a callback for null; a null firstAction
                    // falls through to the break and nothing runs.
                    if (thunkFunction != null) {
                        thunkFunction.invoke();
                        break;
                    }
                } else if (ordinal5 == 2) {
                    ((ThunkFunction) nextAction.getValue()).invoke();
                    break;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                break;
        }
        // Every path returns unit and never COROUTINE_SUSPENDED, so a caller gets the result at
        // once.
        return unitValue;
    }
}
