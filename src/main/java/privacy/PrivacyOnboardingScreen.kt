/*
 * Renders the privacy onboarding screen. showScreen folds its five arguments into a dirty bit set.
 * When P allows it, showScreen gathers two description lines, three labels, a fill modifier and
 * transparent button colors, and passes them with the callbacks and composableContent to
 * HeaderScaffold; otherwise it calls S. It then attaches a PrivacyScreenRestart holding the same
 * arguments.
 */
package privacy

import androidx.compose.runtime.s
import app.collections.ArrayUtils
import app.compat2.s1_2
import app.device4.ScreenHelpers
import app.flow2.PrivacyScreenRestart
import app.logging.DalnoraUiHelpers
import app.theme2.ButtonColorsDefaults
import app.theme2.DalnoraButtonColors
import app.ui.func.ThunkFunction
import net.dalnora.app.R
import composition.ComposableLambdaInternal
import util.FillSize

/**
 * Wraps kind 0 of ContentLambda, which draws the privacy illustration, once at top level so every
 * showScreen call hands the scaffold the same object.
 */
val composableContent = ComposableLambdaInternal(1474732726, false, ContentLambda(0))

fun showScreen(
  screenTitle: String,
  showNavIcon: Boolean,
  onBackClick: ThunkFunction<Unit>,
  onContinueClick: ThunkFunction<Unit>,
  onTermsAndPrivacyClick: ThunkFunction<Unit>,
  composer: s, changed: Int,
) {
  composer.a0(928433742)
  var dirty = (if (composer.f(screenTitle)) 4 else 2) or changed
  if (changed and 0x30 == 0) {
    dirty = dirty or if (composer.g(showNavIcon)) 0x20 else 0x10
  }
  if (changed and 0x180 == 0) {
    dirty = dirty or if (composer.h(onBackClick)) 0x100 else 0x80
  }
  if (changed and 0xc00 == 0) {
    dirty = dirty or if (composer.h(onContinueClick)) 2048 else 1024
  }
  if (changed and 0x6000 == 0) {
    dirty = dirty or if (composer.h(onTermsAndPrivacyClick)) 0x4000 else 0x2000
  }
  // The second argument is false only when the masked bits equal 0x2492, the sum of each
  // parameter's else value (2+0x10+0x80+0x400+0x2000) with bit 0 clear; any true test or a set bit
  // 0 makes it true.
  if (composer.P(dirty and 1, dirty and 0x2493 != 0x2492)) {
    val descriptionLines = ArrayUtils.asList(
      arrayOf(
        s1_2.H(
          R.string.PrivacySettings_Onboarding_Privacy_DescriptionText1,
          composer,
        ),
        s1_2.H(
          R
            .string.PrivacySettings_Onboarding_Privacy_DescriptionText2,
          composer,
        ),
      ),
    )
    val continueLabel = s1_2.H(
      R.string.PrivacyPolicy_ScreenTitle,
      composer,
    )
    val continueActionText = s1_2.H(
      R.string.Action_Continue,
      composer,
    )
    val accessibilityLabel = s1_2.H(
      R.string.PrivacyPolicy_ScreenTitle_Short,
      composer,
    )
    val fillMaxWidth = ScreenHelpers.fillMaxSize(FillSize.Default)
    val buttonColors = (composer.j(ButtonColorsDefaults.defaultColors) as DalnoraButtonColors)
      .transparent
    // Moves the parameter change flags into the slots of the scaffold's parameters.
    val shifted = dirty shl 15
    // The shift lands showNavIcon's 0x70 slot at 0x380000 and the callbacks' slots at 0x1c00000,
    // 0xe000000 and 0x70000000, while the title's 0xe bits go unshifted.
    DalnoraUiHelpers.HeaderScaffold(
      screenTitle,
      composableContent,
      continueLabel,
      descriptionLines,
      continueActionText,
      accessibilityLabel,
      showNavIcon,
      onBackClick,
      onContinueClick,
      onTermsAndPrivacyClick,
      fillMaxWidth,
      false,
      null,
      buttonColors,
      null,
      composer,
      (dirty and 0xe) or
        0x30 or
        (0x380000 and shifted) or
        (0x1c00000 and shifted) or
        (0xe000000 and shifted) or
        (shifted and 0x70000000),
      0,
      0x5800,
    )
  } else {
    composer.S()
  }
  val endRestartGroup = composer.r()
  if (endRestartGroup != null) {
    endRestartGroup.d = PrivacyScreenRestart(
      screenTitle,
      showNavIcon,
      onBackClick,
      onContinueClick,
      onTermsAndPrivacyClick,
      changed,
    )
  }
}
