/*
 * A coroutine lambda that captures one state holder and uses a label to choose among fifteen
 * bodies. For labels 0 to 12 and 14 or above, the body reads the holder's value as a no-argument
 * callback and calls it once. Label 13 instead writes Boolean.FALSE into the holder. create clones
 * the lambda with the same holder and label for a new continuation, and invoke runs such a clone
 * right away with unit. No body suspends, so each run returns unit in one call.
 */
package app.guide.actions;

import androidx.compose.runtime.a1_2;

import app.compat2.IntrinsicsUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.ArityContinuationLambda;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class ActionEffect extends ArityContinuationLambda implements BinaryFunction {
    /**
     * For every label except 13, this holder must contain a ThunkFunction; for label 13 it is used
     * as a writable Boolean flag.
     */
    public final a1_2 $action;
    // Selects which of the merged effects this instance runs.
    public final int label;

    /**
     * The 2 passed up matches the two arguments that invoke receives, scope and continuation.
     */
    public ActionEffect(a1_2 action, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.$action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The clone shares the same holder object, so a value written by a label 13 run is seen by
        // any effect that holds the same holder. Labels above 13 are cloned as 14, which runs the
        // same default body.
        switch (this.label) {
            case 0:
                return new ActionEffect(this.$action, continuation, 0);
            case 1:
                return new ActionEffect(this.$action, continuation, 1);
            case 2:
                return new ActionEffect(this.$action, continuation, 2);
            case 3:
                return new ActionEffect(this.$action, continuation, 3);
            case 4:
                return new ActionEffect(this.$action, continuation, 4);
            case 5:
                return new ActionEffect(this.$action, continuation, 5);
            case 6:
                return new ActionEffect(this.$action, continuation, 6);
            case 7:
                return new ActionEffect(this.$action, continuation, 7);
            case 8:
                return new ActionEffect(this.$action, continuation, 8);
            case 9:
                return new ActionEffect(this.$action, continuation, 9);
            case 10:
                return new ActionEffect(this.$action, continuation, 10);
            case 11:
                return new ActionEffect(this.$action, continuation, 11);
            case 12:
                return new ActionEffect(this.$action, continuation, 12);
            case 13:
                return new ActionEffect(this.$action, continuation, 13);
            default:
                return new ActionEffect(this.$action, continuation, 14);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every label takes the same path: cast the two arguments, clone through create, then run
        // invokeSuspend on the clone with unit. The scope passed to create is not read there.
        int i = this.label;
        switch (i) {
            case 0:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 1:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 2:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 3:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 4:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 5:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 6:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 7:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 8:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 9:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 10:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 11:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 12:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 13:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            default:
                return ((ActionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The holder is read on each run, so the callback called is whatever the holder contains
        // at that moment.
        int i = this.label;
        UnitValue unitValue = UnitValue.unit;
        a1_2 action = this.$action;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Each branch checks the resumed result first. It then casts and calls the
                // holder's value with no null check, so the holder must not be empty for this
                // label.
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            // Labels 1 through 12 repeat the label 0 body exactly. A change to one of them alters
            // behaviour only for effects built with that label.
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 8:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 9:
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 10:
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 11:
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 12:
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
            case 13:
                CoroutineSingletons coroutineSingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(obj);
                // Label 13 writes false instead of calling anything, so a holder used with this
                // label must accept a Boolean. For example, a flag set to true is cleared once
                // this effect runs.
                action.setValue(Boolean.FALSE);
                break;
            default:
                CoroutineSingletons coroutineSingletons15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Labels 14 and above land here and behave like labels 0 to 12.
                IntrinsicsUtils.throwIfFailure(obj);
                ((ThunkFunction) action.getValue()).invoke();
                break;
        }
        // Returning unit and never COROUTINE_SUSPENDED means invoke completes synchronously for
        // every label.
        return unitValue;
    }
}
