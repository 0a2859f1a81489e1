/*
 * Two-argument suspend lambda that bundles two bodies, chosen by mode. Mode 5 stores a boolean
 * into a MainScreenViewModel's isLoading field. Mode 6 turns the RescheduleReceiver component on
 * or off for a Context. invoke builds a fresh instance through create carrying the boolean, then
 * runs its body once. Neither body suspends, so Unit is returned. Any mode other than 5 or 6
 * throws NoWhenBranchMatchedException in create, invoke and invokeSuspend alike.
 */
package app.menu;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.ArityContinuationLambda;
import app.lazy.UnitValue;
import app.mainscreen.MainScreenViewModel;
import app.compat2.IntrinsicsUtils;
import app.ui.func.BinaryFunction;
import app.work.ComponentToggler;

public final class MenuEffectCoroutine extends ArityContinuationLambda implements BinaryFunction {
    // Selects which of the bundled coroutine bodies this instance runs.
    public final int mode;
    /**
     * Holds the MainScreenViewModel in mode 5 or the Context in mode 6.
     */
    public Object state;
    /**
     * Holds the boolean to apply. The three-argument constructor leaves it false until create sets
     * it.
     */
    public boolean flag;

    public MenuEffectCoroutine(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.state = obj;
    }

    public MenuEffectCoroutine(Object obj, boolean z4, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.state = obj;
        this.flag = z4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 5:
                MenuEffectCoroutine coroutine3 = new MenuEffectCoroutine((MainScreenViewModel) this.state, continuation, 5);
                coroutine3.flag = ((Boolean) obj).booleanValue();
                return coroutine3;
            case 6:
                MenuEffectCoroutine coroutine4 = new MenuEffectCoroutine((Context) this.state, continuation, 6);
                coroutine4.flag = ((Boolean) obj).booleanValue();
                return coroutine4;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 5:
                // The argument is unboxed and boxed again, and the new instance runs with Unit as
                // the resume value.
                return ((MenuEffectCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            case 6:
                return ((MenuEffectCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(UnitValue.unit);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int invokeSuspend = this.mode;
        UnitValue unit = UnitValue.unit;
        switch (invokeSuspend) {
            case 5:
                boolean loading = this.flag;
                CoroutineSingletons coroutineSuspended6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows a failed resume value before isLoading is written.
                IntrinsicsUtils.throwOnFailure(obj);
                ((MainScreenViewModel) this.state).isLoading = loading;
                return unit;
            case 6:
                CoroutineSingletons coroutineSuspended7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwOnFailure(obj);
                // This enables the receiver when flag is true and disables it when false.
                ComponentToggler.setComponentEnabled((Context) this.state, RescheduleReceiver.class, this.flag);
                return unit;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
