/*
 * Emits the body of the beginner's guide: a column whose modifier scrolls with dividers tied to
 * imagePainter and is padded at the bottom, holding the optional header, the title, the bullet
 * points or a spacer, and the optional footer. The class is the lambda body, and f runs once per
 * composition with the composer and change bits. When P allows work, a layout node is created or
 * reused and then configured before any child is emitted, and the header and footer are invoked
 * with the same composer, so they become children of that column. Otherwise S is called and
 * nothing is emitted.
 */
package ui.compose.wrappers

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.compose.runtime.u2_2
import e2.k
import e2.l1_2
import e2.u_2
import app.util5.verticalScrollWithDividers
import hs.Dimens
import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.LocalDalnoraColors as LocalAppColors
import app.theme2.LocalDalnoraTypography as LocalAppTypography
import app.theme2.DalnoraTypography2.withPrimaryContent
import app.theme2.DalnoraTypography2.withSecondaryContent
import s3.p_2
import t4.i1_2
import app.dalnora.ui2.s1_2
import app.compose.ui.Text

/**
 * Content of the beginner's guide scaffold: a scrolling column with an optional header,
 * the title, the bullet points and an optional footer.
 */
class BeginnersGuideScreen(
    val imagePainter: s1_2,
    val bottomContentHeight: u2_2,
    val header: dn.e_2?,
    val title: String,
    val bulletPoints: List<String>,
    val footer: dn.e_2?,
) : dn.f_2 {

    override fun f(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as s
        val changed = changedArg as Int
        // For P's second argument, only the bits 0x11 of changed are compared with 16: for
        // example, changed 16 gives false and changed 0 gives true.
        if (composer.P(changed and 1, (changed and 0x11) != 16)) {
            val sectionSpacing = Dimens.sectionSpacing
            // Leaves room for the content below the column.
            val bottomPadding = (composer.j(i1_2.h) as p5.c_2).O(bottomContentHeight.intValue) + sectionSpacing
            val verticalArrangement = k.e
            val horizontalAlignment = s3.c_2.u0
            val fillModifier = l1_2.b
            val linesColor = (composer.j(LocalAppColors) as AppColors).grayLines
            // Order of wrapping: the divider-aware scroll is applied to fillModifier first, then x
            // adds only the bottom padding (its three leading paddings are zero), then p wraps the
            // result.
            val modifier = e2.e_2.p(
                e2.e_2.x(
                    verticalScrollWithDividers(fillModifier, imagePainter, linesColor, 12),
                    0.0f, 0.0f, 0.0f, bottomPadding, 7,
                ),
            )
            val measurePolicy = u_2.a(verticalArrangement, horizontalAlignment, composer, 54)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materializedModifier = s3.a_2.c(composer, modifier)
            val nodeFactory = s4.f_2.b
            // When S is true, k makes a new node from nodeFactory; otherwise m0 is called instead.
            // The five t_2 calls below then set the measure policy, the local map, the key hash
            // and the materialized modifier, so they must follow this branch.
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

            val header = this.header
            // Both branches call Y, each with its own key, and they share the single p(false)
            // below, so the calls stay paired whether or not a header is present.
            if (header == null) {
                composer.Y(2113625756)
            } else {
                composer.Y(1176560133)
                header.invoke(composer, 0)
            }
            composer.p(false)

            val titleStyle = withPrimaryContent((composer.j(LocalAppTypography) as AppTypography).title)
            val screenPadding = Dimens.screenPadding
            val titleTopSpacing = Dimens.titleTopSpacing
            val baseModifier = p_2.X
            // The title is padded by screenPadding on the left and right, by titleTopSpacing above
            // and by sectionSpacing below.
            val titleModifier = e2.e_2.w(baseModifier, screenPadding, titleTopSpacing, screenPadding, sectionSpacing)
            Text(title, titleModifier, 0L, 3, 0L, 0, false, 0, titleStyle, composer, 48, 756)

            // Each bullet re-reads gray5 and the body style from the composer. With an empty list,
            // the else branch emits an element that has only a bottom padding of screenPadding, so
            // a gap still separates the title from the footer.
            if (!bulletPoints.isEmpty()) {
                composer.Y(2114111310)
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
                composer.Y(2114695753)
                e2.e_2.f(composer, e2.e_2.x(baseModifier, 0.0f, 0.0f, 0.0f, screenPadding, 7))
                composer.p(false)
            }

            val footer = this.footer
            if (footer == null) {
                composer.Y(2114812188)
            } else {
                composer.Y(1176598405)
                footer.invoke(composer, 0)
            }
            // p(false) closes the footer's branch. The final p(true) comes after every child,
            // matching the c0 issued before the node was set up.
            composer.p(false)
            composer.p(true)
        } else {
            // Reached when P reports nothing to redo.
            composer.S()
        }
        return Unit
    }
}
