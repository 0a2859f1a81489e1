/*
 * Draws dialog content through a composer, with one of three bodies picked per instance. The
 * constructor values carry the per-kind data, while invoke gets the call-site arguments: p2 is the
 * composer and p3 an Int of change bits. Each body tests those bits through composer.P before
 * drawing and calls composer.S when the test fails. Every composer.Y call, each with its own
 * constant, is closed by composer.p(false) in the same branch, including the branches that draw
 * nothing.
 */
package dialogs

import account.ui.ResetStateAction as StateAction
import androidx.compose.foundation.layout.BoxScope as StackScope
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.layout
import app.compose.ui.PaddedMeasurePolicy as InsetMeasure
import app.compose.ui.TextComponents as Widgets
import clicks.ClickModifiers as Clickables
import dimens.Spacing
import app.ui.func.TernaryFunction
import app.ui.func.ThunkFunction
import lambdas.ComposableBlock as ScaffoldContent
import layout.Padding as InsetValues
import layout.Paddings
import app.theme2.AppColors as ColorSet
import app.theme2.AppColorLocals as ThemeColors
import app.theme2.DalnoraTypography2 as ThemeTypography
import app.theme2.DalnoraTypography as TypographySet
import uimodifier.EmptyModifier
import uimodifier.UiModifier
import app.lazy.UnitValue

// Several small lambdas share this class; `kind` selects which body runs.
class DialogContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    /**
     * first, second and third are cast per kind, and a wrong type throws ClassCastException. Every
     * kind other than 1 and 2 takes the last branch (kind 3). All branches return UnitValue.unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            1 -> {
                // Help sheet: title, body and an optional note.
                val title = first as String
                val body = second as String
                val note = third as String?
                val composer = p2 as s
                val changed = p3 as Int
                // The first argument is the low bit alone; the second is true unless bits 0x11
                // equal exactly 16, so changed = 16 gives false while 0 or 17 give true.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // The same LocalTypography key is passed to composer.j for the title, body and
                    // note styles.
                    val typographyLocal = ThemeTypography.LocalTypography
                    // The title uses the title entry through withPrimaryContent; the body and note
                    // use the body entry through withSecondaryContent.
                    val titleStyle = ThemeTypography.withPrimaryContent((composer.j(typographyLocal) as TypographySet).title)
                    // All three texts start from the same empty base and horizontal spacing, so
                    // they share one side inset.
                    val horizontal = Spacing.horizontal
                    val base = EmptyModifier.Empty
                    Widgets.Text(
                        title,
                        Paddings.paddingSymmetric(base, horizontal, 0.0f, 2),
                        0L,
                        3,
                        0L,
                        0,
                        false,
                        0,
                        titleStyle,
                        composer,
                        48,
                        756,
                    )
                    val bodyStyle = ThemeTypography.withSecondaryContent((composer.j(typographyLocal) as TypographySet).body)
                    // The body adds Spacing.large in the same paddingEdges slot where the note
                    // below adds Spacing.medium.
                    Widgets.Text(
                        body,
                        Paddings.paddingEdges(Paddings.paddingSymmetric(base, horizontal, 0.0f, 2), 0.0f, Spacing.large, 0.0f, 0.0f, 13),
                        0L,
                        3,
                        0L,
                        0,
                        false,
                        0,
                        bodyStyle,
                        composer,
                        48,
                        756,
                    )
                    // A null note still opens and closes a group, with a different constant, so
                    // both paths keep the Y and p calls paired.
                    if (note != null) {
                        composer.Y(1868188717)
                        val noteStyle = ThemeTypography.withSecondaryContent((composer.j(typographyLocal) as TypographySet).body)
                        Widgets.Text(
                            note,
                            Paddings.paddingEdges(Paddings.paddingSymmetric(base, horizontal, 0.0f, 2), 0.0f, Spacing.medium, 0.0f, 0.0f, 13),
                            0L,
                            3,
                            0L,
                            0,
                            false,
                            0,
                            noteStyle,
                            composer,
                            48,
                            756,
                        )
                        composer.p(false)
                    } else {
                        composer.Y(1868520572)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                UnitValue.unit
            }
            2 -> {
                // Simple dialog text, clickable when an action is given.
                val title = first as String?
                val body = second as String?
                val onClick = third as Function0<Any?>?
                val composer = p2 as s
                val changed = p3 as Int
                // Same test as the help sheet: changed = 16 skips drawing and ends in composer.S.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // Nothing is drawn without a title; body only decides the top padding.
                    if (title != null) {
                        composer.Y(-1947514624)
                        // Example: a non-null body gives Spacing.medium above the title, a null
                        // body gives Spacing.large.
                        val top = if (body != null) Spacing.medium else Spacing.large
                        val base = EmptyModifier.Empty
                        var modifier: UiModifier = Paddings.paddingEdges(base, 0.0f, top, 0.0f, 0.0f, 13)
                        // Without onClick the modifier stays the top padding alone; with it, a
                        // clickable layout is chained after that padding.
                        if (onClick != null) {
                            composer.Y(-1947261385)
                            // These two values go both to the measure policy and to InsetValues as
                            // (8, 4, 8, 4).
                            val horizontalInset = 8f
                            val verticalInset = 4f
                            // When composer.M() returns n_2.a itself, a new InsetMeasure is built
                            // and passed to composer.j0; any other result is used as the measure
                            // unchanged.
                            var measure = composer.M()
                            if (measure === n_2.a) {
                                measure = InsetMeasure(horizontalInset, verticalInset)
                                composer.j0(measure)
                            }
                            // The layout step hands each measurement to the InsetMeasure, so an
                            // object of another type from composer.M() throws ClassCastException
                            // there.
                            modifier = modifier.then(
                                Clickables.clickable(
                                    base.layout { measurable: Measurable, constraints -> (measure as InsetMeasure).invoke(this, measurable, constraints) as MeasureResult },
                                    onClick,
                                    false,
                                    0L,
                                    null,
                                    InsetValues(horizontalInset, verticalInset, horizontalInset, verticalInset),
                                    14,
                                ),
                            )
                            composer.p(false)
                        } else {
                            composer.Y(-1946097614)
                            composer.p(false)
                        }
                        val style = (composer.j(ThemeTypography.LocalTypography) as TypographySet).body
                        // The color is the text entry of the ColorSet read through
                        // composer.j(ThemeColors.local), and the body style is used as is, without
                        // withSecondaryContent.
                        Widgets.Text(
                            title,
                            modifier,
                            (composer.j(ThemeColors.local) as ColorSet).text,
                            0,
                            0L,
                            0,
                            false,
                            0,
                            style,
                            composer,
                            0,
                            760,
                        )
                        composer.p(false)
                    } else {
                        composer.Y(-1945867470)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                UnitValue.unit
            }
            else -> {
                // Scaffold content with a remembered state action.
                val content = first as ScaffoldContent
                val onBack = second as Function0<*>
                val state = third as a1_2
                // Only this kind reads p1; kinds 1 and 2 ignore it.
                val scope = p1 as StackScope
                val composer = p2 as s
                var changed = p3 as Int
                // When bits 2 and 4 are both clear, one is set from composer.f(scope): 4 if it
                // returns true, 2 otherwise, so changed = 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                // The mask widens to 0x13 with target 18: changed = 18 skips, while changed = 4
                // draws because 4 and 0x13 is 4.
                if (composer.P(changed and 1, (changed and 0x13) != 18)) {
                    // As with the click measure, a StateAction over state is built and passed to
                    // composer.j0 only when composer.M() returns n_2.a.
                    var action = composer.M()
                    if (action === n_2.a) {
                        action = StateAction(state, 4)
                        composer.j0(action)
                    }
                    // Only bits in 0xe pass on, with 0x1b0 added: changed = 4 becomes 4 or 432 =
                    // 436.
                    content.invoke(scope, action as ThunkFunction<*>, onBack, composer, changed and 0xe or 0x1b0)
                } else {
                    composer.S()
                }
                UnitValue.unit
            }
        }
    }
}
