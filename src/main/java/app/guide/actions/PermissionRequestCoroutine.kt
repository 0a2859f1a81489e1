/*
 * Runs one permission step as a two-argument suspend lambda that has no suspension point. invoke
 * makes a copy through create and runs it at once. invokeSuspend then either reports the first
 * denied type or requests permissions, and in both cases calls the callback held in
 * visibleState.value at that moment. caseIndex alone picks the branch.
 */
package app.guide.actions

import androidx.compose.runtime.a1_2
import app.coroutine6.ArityContinuationLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.denials.PermissionDenials
import app.permissions.PermissionRequester
import app.results.ResultChecks
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.util.collections.Unit as UnitValue

class PermissionRequestCoroutine(val permissionState: PermissionRequester, val visibleState: a1_2, completion: Continuation<*>?, val caseIndex: Int) : ArityContinuationLambda(2, completion), BinaryFunction<Any?, Any?, Any?> {
  override fun invokeSuspend(result: Any?): Any? {
    ResultChecks.throwOnFailure(result)
    val unit = UnitValue
    if (caseIndex == 0) {
      // Case 0 needs a non-null result from firstDeniedType over permissionsView.values; a null
      // result fails with IllegalStateException before any callback runs.
      val type = PermissionDenials.firstDeniedType(permissionState.permissionsView.values) ?: error("Permission denied type should not be null in denied state.")
      (visibleState.value as UnaryFunction<Any?, Any?>).invoke(type)
      return unit
    }
    // Any nonzero caseIndex takes this path, and the thunk is called only after requestPermissions
    // returns.
    permissionState.requestPermissions()
    (visibleState.value as ThunkFunction<Any?>).invoke()
    return unit
  }

  override fun invoke(scope: Any?, completion: Any?): Any? {
    val coroutine = create(scope as CoroutineScope, completion as Continuation<*>) as PermissionRequestCoroutine
    coroutine.invokeSuspend(UnitValue)
    return UnitValue
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
    return PermissionRequestCoroutine(permissionState, visibleState, completion, caseIndex)
  }
}
