package privacy

import androidx.compose.runtime.s
import com.google.android.gms.internal.measurement.b5_2
import app.layout.HelpSheetScope
import app.ui.func.QuaternaryFunction
import util.Modifier2

/**
 * Holds one of seven bodies, chosen by `kind`. Kinds 0–4 and the else branch draw content into the
 * given modifier, kind 5 builds a ClassifierHolder, and any value outside 0–5 takes the else
 * branch. Only the else branch is built here (kind 6: the analytics consent step's illustration);
 * the other kinds are in ContentLambdaUnbuiltKinds.kt.
 */
class ContentLambda(val kind: Int) :
  QuaternaryFunction<Any, Any, Any, Any, Any> {
  override operator fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
    when (kind) {
      else -> {
        val scope = p1 as HelpSheetScope
        val modifier = p2 as Modifier2
        val composer = p3 as s
        var changed = p4 as Int
        if (changed and 0x30 == 0) {
          changed = changed or if (composer.f(modifier)) 0x20 else 0x10
        }
        if (composer.P(changed and 1, changed and 0x91 != 144)) {
          b5_2.b(
            modifier,
            composer,
            changed shr 3 and 14,
          )
        } else {
          composer.S()
        }
        return Unit
      }
    }
  }
}
