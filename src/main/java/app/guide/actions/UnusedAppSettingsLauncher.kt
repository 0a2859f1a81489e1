/*
 * Opens a system settings screen from a two-argument suspend lambda that has no suspension point,
 * then calls the thunk held in visibleState.value. invoke runs a fresh copy made by create,
 * discards its result and returns UnitValue.
 */
package app.guide.actions

import android.content.Context
import androidx.compose.runtime.a1_2
import app.compat.IntentExtras
import app.compat2.AppHelpers
import app.coroutine6.ArityContinuationLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.results.ResultChecks
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.util.collections.Unit as UnitValue

class UnusedAppSettingsLauncher(val appContext: Context, val visibleState: a1_2, completion: Continuation<*>?, val caseIndex: Int) : ArityContinuationLambda(2, completion), BinaryFunction<Any?, Any?, Any?> {
  override fun invokeSuspend(result: Any?): Any? {
    val unit = UnitValue
    ResultChecks.throwOnFailure(result)
    if (caseIndex == 0) {
      // Case 0 builds the intent for managing unused-app restrictions on this app's own package
      // name.
      val intent = IntentExtras.createManageUnusedAppRestrictionsIntent(appContext, appContext.packageName)
      appContext.startActivity(intent)
      (visibleState.value as ThunkFunction<Any?>).invoke()
      return unit
    }
    // Every nonzero caseIndex uses the AppHelpers intent. When that intent is null, startActivity
    // is skipped but the thunk below still runs.
    val intent = AppHelpers.getXiaomiAutostartIntent(appContext)
    intent?.let { appContext.startActivity(it) }
    (visibleState.value as ThunkFunction<Any?>).invoke()
    return unit
  }

  override fun invoke(scope: Any?, completion: Any?): Any? {
    val launcher = create(scope as CoroutineScope, completion as Continuation<*>) as UnusedAppSettingsLauncher
    launcher.invokeSuspend(UnitValue)
    return UnitValue
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
    return UnusedAppSettingsLauncher(appContext, visibleState, completion, caseIndex)
  }
}
