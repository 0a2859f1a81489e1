package privacy

import androidx.compose.runtime.s
import com.google.android.gms.internal.measurement.b5_2
import exitflow.ExitReason
import app.layout.HelpSheetScope
import app.ui.func.QuaternaryFunction
import util.Modifier2

/**
 * Holds one of seven bodies, chosen by `kind`. Kinds 0–4 and the else branch draw content into the
 * given modifier, kind 5 builds a ClassifierHolder, and any value outside 0–5 takes the else
 * branch. Kinds 0 and 4 (the privacy step's illustration) and the else branch (kind 6: the analytics
 * consent step's) are built here; the other kinds are in ContentLambdaUnbuiltKinds.kt.
 */
class ContentLambda(val kind: Int) :
  QuaternaryFunction<Any, Any, Any, Any, Any> {
  override operator fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
    when (kind) {
      0 -> {
        val scope = p1 as HelpSheetScope
        val modifier = p2 as Modifier2
        val composer = p3 as s
        var changed = p4 as Int
        // Bits 4–6 hold the modifier's flags. If the caller left bits 4–5 both clear, one of them
        // is set here: 0x20 when composer.f(modifier) returns true, 0x10 otherwise.
        if (changed and 0x30 == 0) {
          changed = changed or if (composer.f(modifier)) 0x20 else 0x10
        }
        // Mask 0x91 keeps bits 0, 4 and 7. The second argument is false only for exactly 0x90,
        // meaning bit 0 is clear and 0x10 and 0x80 are set. For example, changed = 0x20 masks to
        // 0x20, which is not 144.
        if (composer.P(changed and 1, changed and 0x91 != 144)) {
          // `shr 3 and 14` moves the modifier's flags from bits 4–6 down to bits 1–3, the callee's
          // first slot. For example, 0x20 shr 3 = 4, and 4 and 14 = 4.
          ExitReason.PrivacyIllustration(
            modifier,
            composer,
            changed shr 3 and 14,
          )
        } else {
          composer.S()
        }
        return Unit
      }

      4 -> {
        val scope = p1 as HelpSheetScope
        val modifier = p2 as Modifier2
        val composer = p3 as s
        var changed = p4 as Int
        if (changed and 0x30 == 0) {
          changed = changed or if (composer.f(modifier)) 0x20 else 0x10
        }
        if (composer.P(changed and 1, changed and 0x91 != 144)) {
          ExitReason.PrivacyIllustration(
            modifier,
            composer,
            changed shr 3 and 14,
          )
        } else {
          composer.S()
        }
        return Unit
      }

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
