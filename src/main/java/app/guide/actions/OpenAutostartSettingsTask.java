/*
 * Coroutine body in which one class serves three checks picked by label; each check reports a
 * settings outcome through two callbacks held in state objects. invoke builds a fresh copy with
 * create and runs invokeSuspend on it with unit; none of the paths suspends. Labels 0 and 1 test
 * the context, then run either the thunk in permissionState or the unary function in settingsState
 * with SettingsOnly. Label 2 tries to open the autostart settings activity and falls back to the
 * settingsState thunk. So settingsState must hold a UnaryFunction for labels 0 and 1 but a
 * ThunkFunction for label 2.
 */
package app.guide.actions;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.a1_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine6.ArityContinuationLambda;
import app.lazy.UnitValue;
import app.logging.Logger2;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import kotlin.coroutines.Continuation;
import app.compat2.AppHelpers;
import app.compat2.IntrinsicsUtils;
import c40.LogTag;
import kotlinx.coroutines.CoroutineScope;

public final class OpenAutostartSettingsTask extends ArityContinuationLambda implements BinaryFunction {
    public final Context context4;
    public final a1_2 permissionState;
    public final a1_2 settingsState;
    // Selects which settings check this task performs.
    public final int label;

    public OpenAutostartSettingsTask(Context context4, a1_2 permissionState, a1_2 settingsState, Continuation completion, int label) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, completion);
        this.label = label;
        this.context4 = context4;
        this.permissionState = permissionState;
        this.settingsState = settingsState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // All three branches do the same work; label only changes which body invokeSuspend later
        // runs.
        switch (this.label) {
            case 0:
                return ((OpenAutostartSettingsTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.unit);
            case 1:
                return ((OpenAutostartSettingsTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.unit);
            default:
                return ((OpenAutostartSettingsTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.unit);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the context and both states into a new task with the same label; value, the
        // scope, is not stored.
        switch (this.label) {
            case 0:
                a1_2 state = this.settingsState;
                Continuation next = new OpenAutostartSettingsTask(this.context4, this.permissionState, state, continuation, 0);
                return next;
            case 1:
                a1_2 state2= this.settingsState;
                Continuation next2 = new OpenAutostartSettingsTask(this.context4, this.permissionState, state2, continuation, 1);
                return next2;
            default:
                a1_2 state3 = this.settingsState;
                Continuation next3 = new OpenAutostartSettingsTask(this.context4, this.permissionState, state3, continuation, 2);
                return next3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended;
        switch (this.label) {
            case 0:
                coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(result);
                // If b_2.g0 returns false the permission callback runs; if it returns true,
                // settingsState receives SettingsOnly.
                if (!com.google.android.gms.location.b_2.g0(this.context4)) {
                    ((ThunkFunction) this.permissionState.getValue()).invoke();
                } else {
                    ((UnaryFunction) this.settingsState.getValue()).invoke(PermissionDeniedType.SettingsOnly);
                }
                return UnitValue.unit;
            case 1:
                coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(result);
                // Enabled autostart counts as granted; otherwise settingsState receives
                // SettingsOnly.
                if (AppHelpers.isAutostartEnabled(this.context4)) {
                    ((ThunkFunction) this.permissionState.getValue()).invoke();
                } else {
                    ((UnaryFunction) this.settingsState.getValue()).invoke(PermissionDeniedType.SettingsOnly);
                }
                return UnitValue.unit;
            default:
                coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                IntrinsicsUtils.throwIfFailure(result);
                // May be null, which takes the logging branch instead of startActivity.
                Intent intent = AppHelpers.getXiaomiAutostartIntent(this.context4);
                try {
                    if (intent != null) {
                        // The thunk in permissionState runs only after startActivity returns
                        // without throwing.
                        this.context4.startActivity(intent);
                        ((ThunkFunction) this.permissionState.getValue()).invoke();
                    } else {
                        LogTag fileLogWriter = Logger2.fileLogWriter;
                        // Level 3 message for a missing intent, written only when that level is
                        // loggable.
                        if (Logger2.isLoggable(3)) {
                            Logger2.logWithCaller(3, "Autostart intent is null.", null);
                        }
                        ((ThunkFunction) this.settingsState.getValue()).invoke();
                    }
                } catch (Exception e) {
                    // Catches failures from startActivity and from the permission thunk alike, so
                    // a throwing thunk also leads to the settings fallback.
                    LogTag fileLogWriter = Logger2.fileLogWriter;
                    if (Logger2.isLoggable(7)) {
                        Logger2.logWithCaller(7, "Something went wrong when opening the Autostart settings screen.", e);
                    }
                    ((ThunkFunction) this.settingsState.getValue()).invoke();
                }
                return UnitValue.unit;
        }
    }
}
