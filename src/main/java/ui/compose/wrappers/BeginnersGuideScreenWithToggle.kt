/*
 * Emits the beginner's guide body together with its continue and dismiss buttons, and holds a
 * boolean state that the buttons can turn on. The state object is stored on the composer the first
 * time and reused on later passes. While its value is true, a ScrollStateEffect built from
 * imagePainter and that state is handed to t_2.f. The column always shows the header, the title,
 * the bullets or a spacer, a sectionSpacing gap and the optional footer, and it is closed before
 * ContinueAndDismissButtons is emitted below it. The buttons receive a remembered f0_2 built from
 * the same state as their third argument.
 */
package ui.compose.wrappers

import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import e2.k
import e2.u_2
import e2.w_2
import app.message.update.ScrollStateEffect
import app.dalnora.util.ContinueAndDismissButtons
import app.util5.verticalScrollWithDividers
import hs.Dimens
import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.LocalDalnoraColors as LocalAppColors
import app.theme2.LocalDalnoraTypography as LocalAppTypography
import app.theme2.DalnoraTypography2.withPrimaryContent
import app.theme2.DalnoraTypography2.withSecondaryContent
import s3.p_2
import app.dalnora.ui2.s1_2
import app.compose.ui.Text

/**
 * Content of the beginner's guide scaffold with a remembered toggle: while the toggle is on an
 * effect runs for the scroll state; the buttons below the column switch it on.
 */
class BeginnersGuideScreenWithToggle(
    val imagePainter: s1_2,
    val enabled: Boolean,
    val continueAction: dn.a_2,
    val dismissAction: dn.a_2,
    val header: l3.d_2,
    val title: String,
    val bulletPoints: List<String>,
    val footer: dn.f_2?,
) : dn.f_2 {

    override fun f(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as w_2
        val composer = composerArg as s
        var changed = changedArg as Int
        // When bits 6 of changed are clear, they are filled from composer.f(scope): 4 if it
        // returns true, 2 otherwise. This must happen before P reads changed.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(scope)) 4 else 2
        }
        if (composer.P(changed and 1, (changed and 0x13) != 18)) {
            // Only when M returns the sentinel n_2.a is a new state holding false made with C and
            // stored with j0. Otherwise the stored object is cast and reused.
            var remembered = composer.M()
            val empty = n_2.a
            if (remembered === empty) {
                remembered = t_2.C(false)
                composer.j0(remembered)
            }
            val checkedState = remembered as a1_2
            val checked = checkedState.value as Boolean

            // The effect is rebuilt only when f(imagePainter) is true or nothing is stored yet.
            // The else branch only calls Y and p with its own key, so both branches stay paired.
            if (checked) {
                composer.Y(-2020915745)
                val scrollStateChanged = composer.f(imagePainter)
                var effect = composer.M()
                if (scrollStateChanged || effect === empty) {
                    effect = ScrollStateEffect(imagePainter, checkedState, null, 25)
                    composer.j0(effect)
                }
                t_2.f(composer, effect as dn.e_2, true)
                composer.p(false)
            } else {
                composer.Y(-2020757180)
                composer.p(false)
            }

            val verticalArrangement = k.d
            val horizontalAlignment = s3.c_2.u0
            val linesColor = (composer.j(LocalAppColors) as AppColors).grayLines
            val baseModifier = p_2.X
            // scope.b with true is applied to the scrolling modifier; unlike the plain guide
            // screen, no bottom padding is added here.
            val modifier = scope.b(verticalScrollWithDividers(baseModifier, imagePainter, linesColor, 12), true)
            val measurePolicy = u_2.a(verticalArrangement, horizontalAlignment, composer, 54)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materializedModifier = s3.a_2.c(composer, modifier)
            val nodeFactory = s4.f_2.b
            composer.c0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.m0()
            }
            t_2.I(composer, s4.f_2.e, measurePolicy)
            t_2.I(composer, s4.f_2.d, localMap)
            t_2.v(composer, compositeKeyHash, s4.f_2.f)
            t_2.E(composer, s4.f_2.g)
            t_2.I(composer, s4.f_2.c, materializedModifier)

            // The header is not nullable here, so it is always invoked, without a Y or p pair
            // around it.
            header.invoke(composer, 0)

            val titleStyle = withPrimaryContent((composer.j(LocalAppTypography) as AppTypography).title)
            val screenPadding = Dimens.screenPadding
            val titleTopSpacing = Dimens.titleTopSpacing
            val itemSpacing = Dimens.itemSpacing
            // The title's bottom padding is itemSpacing here, not sectionSpacing.
            val titleModifier = e2.e_2.w(baseModifier, screenPadding, titleTopSpacing, screenPadding, itemSpacing)
            Text(title, titleModifier, 0L, 3, 0L, 0, false, 0, titleStyle, composer, 48, 756)

            if (!bulletPoints.isEmpty()) {
                composer.Y(351123991)
                for (bulletPoint in bulletPoints) {
                    val color = (composer.j(LocalAppColors) as AppColors).gray5
                    val style = withSecondaryContent((composer.j(LocalAppTypography) as AppTypography).body)
                    val horizontalPadding = Dimens.screenPadding
                    Text(
                        bulletPoint,
                        e2.e_2.x(baseModifier, horizontalPadding, 0.0f, horizontalPadding, Dimens.itemSpacing, 2),
                        color, 3, 0L, 0, false, 0, style, composer, 48, 752,
                    )
                }
                composer.p(false)
            } else {
                composer.Y(351708403)
                // With no bullets, this spacer's bottom padding is itemSpacing.
                e2.e_2.f(composer, e2.e_2.x(baseModifier, 0.0f, 0.0f, 0.0f, itemSpacing, 7))
                composer.p(false)
            }

            // This gap of sectionSpacing above is always emitted, so the footer, or the end of the
            // column, sits apart from the bullets.
            e2.e_2.f(composer, e2.e_2.x(baseModifier, 0.0f, Dimens.sectionSpacing, 0.0f, 0.0f, 13))

            val footer = this.footer
            if (footer == null) {
                composer.Y(351897409)
            } else {
                composer.Y(351897410)
                // The footer is called through f with w_2.a and 6, rather than through invoke as
                // in the plain screen.
                footer.f(w_2.a, composer, 6)
            }
            composer.p(false)
            // Closing the column here places the buttons below it rather than inside the scrolling
            // content.
            composer.p(true)

            // Stored once through the same M and j0 sentinel check, so the buttons keep the same
            // f0_2 object over recompositions.
            var onOpen = composer.M()
            if (onOpen === empty) {
                onOpen = f0_2(checkedState, 14)
                composer.j0(onOpen)
            }
            ContinueAndDismissButtons(enabled, continueAction, onOpen as dn.a_2, dismissAction, null, composer, 384)
        } else {
            // Reached when P reports nothing to redo.
            composer.S()
        }
        return Unit
    }
}
