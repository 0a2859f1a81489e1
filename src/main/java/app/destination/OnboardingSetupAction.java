/*
 * Thunk that starts onboarding setup work. Each invoke builds a new SetupSuspendWork from the
 * adapter, navigation controller, context and three state holders, passes it to
 * CoroutineLauncher.launchJob on the captured scope, and returns UnitValue.unit.
 */
package app.destination;

import android.content.Context;

import androidx.compose.runtime.a1_2;

import app.callback.CallbackAdapter;
import app.coroutines.SetupSuspendWork;
import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;

import androidx.navigation.NavHostController;

import pn.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class OnboardingSetupAction implements ThunkFunction {

    public final CoroutineScope scope;
    public final CallbackAdapter adapter;
    public final NavHostController navController;
    public final Context context;
    /**
     * Passed to SetupSuspendWork in firstState, secondState, thirdState order.
     */
    public final a1_2 firstState;
    public final a1_2 secondState;
    public final a1_2 thirdState;
    public OnboardingSetupAction(CoroutineScope coroutineScope, CallbackAdapter callbackAdapter, NavHostController navController, Context context, a1_2 firstState, a1_2 secondState, a1_2 thirdState) { this.scope = coroutineScope; this.adapter = callbackAdapter; this.navController = navController; this.context = context; this.firstState = firstState; this.secondState = secondState; this.thirdState = thirdState; }
    @Override // app.ui.func.ThunkFunction
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        // A fresh work object is built per call, so two invocations hand two separate
        // SetupSuspendWork instances to launchJob, both built over the same three state holders.
        CoroutineLauncher.launchJob(coroutineScope, null, null, new SetupSuspendWork(this.adapter, this.navController, this.context, this.firstState, this.secondState, this.thirdState, null, 7), 3);
        return UnitValue.unit;
    }
}
