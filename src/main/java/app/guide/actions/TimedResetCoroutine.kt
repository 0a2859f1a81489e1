/*
 * Runs one timed guide step as a hand-built coroutine state machine. invoke makes a fresh copy
 * through create, and invokeSuspend picks a branch by caseIndex. stateIndex tells a first entry
 * from a resumption. Each branch sets stateIndex to 1 before its one suspending call, so if that
 * call suspends, the resumed invokeSuspend skips straight to the final action. Branches 1 to 8
 * read visibleState.value only after the wait, so the callback stored there when the wait ends is
 * the one that runs.
 */
package app.guide.actions

import androidx.compose.runtime.a1_2
import app.coroutine5.CoroutineSingletons
import app.coroutine6.ArityContinuationLambda
import kotlin.coroutines.Continuation
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.results.ResultChecks
import app.time.TimeSpan
import app.time.TimeUnitKind as TimeUnit
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.util.collections.Unit as UnitValue

/**
 * Suspend lambda that runs the suspending callback in [visibleState] (case 0), or waits and then
 * invokes the callback in [visibleState], or waits and then sets [visibleState] to true (last case).
 */
class TimedResetCoroutine(val visibleState: a1_2, completion: Continuation<*>?, val caseIndex: Int) : ArityContinuationLambda(2, completion), BinaryFunction<Any?, Any?, Any?> {
  /**
   * Holds 0 before the first run and 1 once the single suspending call has been made; any other
   * value reaches the else branch and throws.
   */
  var stateIndex = 0

  override fun invokeSuspend(result: Any?): Any? {
    // A callee returns this marker when it suspends, and each branch hands the same marker back to
    // its own caller unchanged.
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    val unit = UnitValue
    when (caseIndex) {
      0 -> {
        when (stateIndex) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val value = visibleState.value as UnaryFunction<Any?, Any?>
            stateIndex = 1
            // Case 0 passes this coroutine as the callback's continuation, so if the callback
            // suspends, this lambda suspends with it and is later resumed into state 1.
            if (value.invoke(this) == suspended) {
              return suspended
            }
          }
          // When resumed after the callback suspended, only the result check runs, and then case 0
          // returns UnitValue.
          1 -> ResultChecks.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      1 -> {
        when (stateIndex) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            // Cases 1, 7 and 8 wait one second through a TimeSpan, and case 2 waits 300
            // milliseconds the same way, before they call the thunk.
            val duration = TimeSpan.of(1, TimeUnit.SECONDS)
            // Set before the delay call so that a resumption lands in state 1 instead of starting
            // a second delay.
            stateIndex = 1
            if (CoroutineLauncher.delayFor(duration, this) == suspended) {
              return suspended
            }
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (visibleState.value as ThunkFunction<Any?>).invoke()
        return unit
      }
      2 -> {
        when (stateIndex) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val duration = TimeSpan.of(300, TimeUnit.MILLISECONDS)
            stateIndex = 1
            if (CoroutineLauncher.delayFor(duration, this) == suspended) {
              return suspended
            }
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (visibleState.value as ThunkFunction<Any?>).invoke()
        return unit
      }
      3 -> {
        when (stateIndex) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            stateIndex = 1
            // Cases 3 to 6 pass the raw count 300L to CoroutineLauncher.delay instead of a
            // TimeSpan and otherwise follow the same wait-then-thunk path as case 2.
            if (CoroutineLauncher.delay(300L, this) == suspended) {
              return suspended
            }
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (visibleState.value as ThunkFunction<Any?>).invoke()
        return unit
      }
      4 -> {
        when (stateIndex) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            stateIndex = 1
            if (CoroutineLauncher.delay(300L, this) == suspended) {
              return suspended
            }
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (visibleState.value as ThunkFunction<Any?>).invoke()
        return unit
      }
      5 -> {
        when (stateIndex) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            stateIndex = 1
            if (CoroutineLauncher.delay(300L, this) == suspended) {
              return suspended
            }
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (visibleState.value as ThunkFunction<Any?>).invoke()
        return unit
      }
      6 -> {
        when (stateIndex) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            stateIndex = 1
            if (CoroutineLauncher.delay(300L, this) == suspended) {
              return suspended
            }
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (visibleState.value as ThunkFunction<Any?>).invoke()
        return unit
      }
      7 -> {
        when (stateIndex) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val duration = TimeSpan.of(1, TimeUnit.SECONDS)
            stateIndex = 1
            if (CoroutineLauncher.delayFor(duration, this) == suspended) {
              return suspended
            }
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (visibleState.value as ThunkFunction<Any?>).invoke()
        return unit
      }
      8 -> {
        when (stateIndex) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val duration = TimeSpan.of(1, TimeUnit.SECONDS)
            stateIndex = 1
            if (CoroutineLauncher.delayFor(duration, this) == suspended) {
              return suspended
            }
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (visibleState.value as ThunkFunction<Any?>).invoke()
        return unit
      }
      else -> {
        when (stateIndex) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            stateIndex = 1
            // Every caseIndex outside 0 to 8, including negative ones, lands here. After the 250L
            // delay it stores TRUE in visibleState.value instead of invoking a callback, so the
            // state then holds a Boolean, not a function.
            if (CoroutineLauncher.delay(250L, this) == suspended) {
              return suspended
            }
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        visibleState.value = java.lang.Boolean.TRUE
        return unit
      }
    }
  }

  override fun invoke(scope: Any?, completion: Any?): Any? {
    // Unlike the other lambdas shown, this one returns invokeSuspend's value. The caller sees
    // COROUTINE_SUSPENDED when the first step suspends and UnitValue when the step finishes
    // without suspending.
    return (create(scope as CoroutineScope, completion as Continuation<*>) as TimedResetCoroutine).invokeSuspend(UnitValue)
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
    // stateIndex is not copied, so each created instance starts at 0 whatever progress this
    // instance has made.
    return TimedResetCoroutine(visibleState, completion, caseIndex)
  }
}
