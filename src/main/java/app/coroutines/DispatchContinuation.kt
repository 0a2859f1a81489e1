package app.coroutines

import app.ui.func.UnaryFunction

/** Single-argument callback whose behaviour is selected by [id]. */
class DispatchContinuation(val id: Int, val owner: Any?, val arg: Any?) : UnaryFunction<Any?, Any?> {
  /**
   * Each id expects its own types for owner, arg and value, and a mismatch fails with
   * ClassCastException at that cast, not at construction.
   */
  override fun invoke(value: Any?): Any? = when (id) {
    else -> throw NoWhenBranchMatchedException()
  }
}
