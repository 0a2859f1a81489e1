// Kinds of ContentLambda that no file in the build constructs, moved out unchanged so the rest can build; left out of
// the build. Kind 3 is constructed only by app/privacy2/BririRenScreenKt.kt (privacyContent), itself left out, and
// needs j1_2.f; kinds 1, 2, 5 need names that exist nowhere (UiHelpers.PromotionAnimation, ClassifierHolder...).
// Kinds 0 and 4 (the privacy step's content, privacy/PrivacyOnboardingScreen.kt) and the else branch (kind 6, the analytics
// consent step's content, privacy.ContentBodies) are in ContentLambda.kt.
package privacy

import android.content.Context
import androidx.compose.runtime.s
import app.dispatch.DispatchContext
import app.holder2.HolderContext
import app.layout.HelpSheetScope
import app.quirks.UiHelpers
import androidx.datastore.preferences.protobuf.j1_2
import app.compat2.AppHelpers
import text.classification.ClassifierHolder
import text.classification.ClassifierLoader
import util.Modifier2

// From ContentLambda.invoke's when (kind):
      1 -> {
        val scope = p1 as HelpSheetScope
        val modifier = p2 as Modifier2
        val composer = p3 as s
        var changed = p4 as Int
        if (changed and 0x30 == 0) {
          changed = changed or if (composer.f(modifier)) 0x20 else 0x10
        }
        if (composer.P(changed and 1, changed and 0x91 != 144)) {
          UiHelpers.PromotionAnimation(
            modifier,
            composer,
            changed shr 3 and 14,
          )
        } else {
          composer.S()
        }
        return Unit
      }

      2 -> {
        val scope = p1 as HelpSheetScope
        val modifier = p2 as Modifier2
        val composer = p3 as s
        var changed = p4 as Int
        if (changed and 0x30 == 0) {
          changed = changed or if (composer.f(modifier)) 0x20 else 0x10
        }
        if (composer.P(changed and 1, changed and 0x91 != 144)) {
          com.google.android.gms.location.b_2.I(
            modifier,
            composer,
            changed shr 3 and 14,
          )
        } else {
          composer.S()
        }
        return Unit
      }

      // This is the only kind that returns something other than Unit. The four inputs are cast in
      // order, and a value of the wrong type throws ClassCastException.
      5 -> {
        val dispatcher = p1 as DispatchContext
        val context = p2 as Context
        val classifierLoader = p3 as ClassifierLoader
        val holderContext = p4 as HolderContext
        return ClassifierHolder(
          dispatcher,
          context,
          classifierLoader,
          holderContext,
        )
      }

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

