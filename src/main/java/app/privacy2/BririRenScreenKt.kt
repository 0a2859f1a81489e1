/*
 * Shows the BririRen location access screen. showBririRen loads two description strings, the title
 * and the agree and don't-agree labels. It passes them to HeaderScaffold together with the
 * caller's screenTitle, the shared privacyContent, the three callbacks and bits taken from its
 * changed mask.
 */
package app.privacy2

import androidx.compose.runtime.s
import app.dalnora.sync.SubprocessContent
import app.compat2.s1_2.H as AppHelpers
import app.ui.func.ThunkFunction
import app.ui.scaffold.HeaderScaffold
import app.ui.screens.ScreenHelpers
import net.dalnora.app.R
import privacy.ContentLambda
import util.FillSize

fun showBririRen(screenTitle: String, onAgreeClick: ThunkFunction, onDontAgreeClick: ThunkFunction, onBackClick: ThunkFunction, composer: s, i: Int) {
    composer.a0(-1106384745)
    // Unlike the three callback groups, screenTitle's 4/2 bits from composer.f are ORed in even
    // when i already has bits in 6.
    var changed = (if (composer.f(screenTitle)) 4 else 2) or i
    if ((i and 0x30) == 0) {
        changed = changed or (if (composer.h(onAgreeClick)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        changed = changed or (if (composer.h(onDontAgreeClick)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        changed = changed or (if (composer.h(onBackClick)) 2048 else 1024)
    }

    if (composer.P(changed and 1, (changed and 0x493) != 1170)) {
        val descriptions = listOf(
            AppHelpers(R.string.BririRen_LocationAccess_Description_1, composer),
            AppHelpers(R.string.BririRen_LocationAccess_Description_2, composer)
        )
        val title = AppHelpers(R.string.BririRen_LocationAccess_ScreenTitle, composer)
        val agreeText = AppHelpers(R.string.Action_Agree, composer)
        val dontAgreeText = AppHelpers(R.string.Action_DontAgree, composer)
        val modifier = ScreenHelpers.fillMaxSize(FillSize)
        val shifted = changed shl 21
        // The flags keep screenTitle's bits (0xe) and move the callback groups. onBackClick's
        // 0x1c00 bits shift up 12 into 0x1c00000. onAgreeClick's 0x70 and onDontAgreeClick's 0x380
        // shift up 21 into 0xe000000 and 0x70000000.
        HeaderScaffold(
            screenTitle, privacyContent, title, descriptions, agreeText, dontAgreeText, true,
            onBackClick, onAgreeClick, onDontAgreeClick, modifier, false, null, null, null, composer,
            (changed and 0xe) or 0x180030 or ((changed shl 12) and 0x1c00000) or (0xe000000 and shifted) or (shifted and 0x70000000),
            0, 30720
        )
    } else {
        composer.S()
    }

    val scope = composer.r()
    if (scope != null) {
        scope.d = ComposeLambdaWrapper(screenTitle, onAgreeClick, onDontAgreeClick, onBackClick, i, 0)
    }
}

val privacyContent = SubprocessContent(-99071233, false, ContentLambda(3))
