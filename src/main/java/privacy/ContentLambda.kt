package privacy

import androidx.compose.runtime.s
import androidx.datastore.preferences.protobuf.j1_2
import app.compat2.AppHelpers
import app.layout.HelpSheetScope
import app.ui.func.QuaternaryFunction
import util.Modifier2

/**
 * Holds one of seven bodies, chosen by `kind`. Kinds 0–4 and the else branch draw content into the
 * given modifier, kind 5 builds a ClassifierHolder, and any value outside 0–5 takes the else
 * branch.
 */
class ContentLambda(val kind: Int) :
  QuaternaryFunction<Any, Any, Any, Any, Any> {
  override operator fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
    when (kind) {
      3 -> {
        val scope = p1 as HelpSheetScope
        val modifier = p2 as Modifier2
        val composer = p3 as s
        var changed = p4 as Int
        if (changed and 0x30 == 0) {
          changed = changed or if (composer.f(modifier)) 0x20 else 0x10
        }
        if (composer.P(changed and 1, changed and 0x91 != 144)) {
          // Here the modifier is the callee's second argument, so its flags stay at bits 4–6 (`and
          // 0x70`) instead of being shifted down.
          j1_2.f(
            AppHelpers.rememberStateHolder(composer),
            modifier,
            composer,
            changed and 0x70,
          )
        } else {
          composer.S()
        }
        return Unit
      }

      else -> throw NoWhenBranchMatchedException()
    }
  }
}
