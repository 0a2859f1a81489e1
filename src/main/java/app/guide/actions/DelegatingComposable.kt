/*
 * Packages a kind selector with five opaque values behind a two-argument invoke. The public
 * constructor reorders its arguments into the private one, and invoke dispatches on kind.
 */
package app.guide.actions

import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.util.collections.Unit as UnitValue
import java.util.Date

/**
 * Composable lambda that renders one of several contents, chosen by [kind].
 */
class DelegatingComposable private constructor(val kind: Int, val first: Any?, val primary: ThunkFunction<Any?>, val secondary: Any?, val dataSource: Any?, val config: Any?) : BinaryFunction<Any?, Any?, Any?> {

  /**
   * The changed argument is accepted only to fit this parameter order and is never stored.
   */
  constructor(first: Any?, config: Any?, dataSource: Any?, primary: ThunkFunction<Any?>, secondary: Any?, changed: Int, kind: Int) : this(kind, first, primary, secondary, dataSource, config)

  override fun invoke(composer: Any?, changed: Any?): Any? {
    when (kind) {
      else -> throw NoWhenBranchMatchedException()
    }
    return UnitValue
  }
}
