/*
 * Draws two round badges of iconSize. TagBadge paints a vector icon chosen from an ApiEvent and a
 * color. IconBadge renders an icon to a bitmap and keeps it in the composition until the icon or
 * color changes. Both build the same modifier chain (size, border, a 1f padding, circle clip, then
 * background), so the colored circle sits inside the border. Each ends by handing its arguments to
 * a lambda stored on the scope.
 */
package app.compose.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.lazy.layout.b0_2
import androidx.compose.foundation.lazy.layout.o0_2
import androidx.compose.runtime.n_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.compose.ui.unit.Density
import app.model5.DalnoraColor as TagColor
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import draw.DrawModifiers as Clipping
import app.api.ApiEvent
import drawing.Foundations
import foundation.BasicComponents
import foundation.BorderElement
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import z3.y_2 as Graphics
import app.compat2.AppHelpers
import o00.DalnoraIcon as ItemIcon
import layout.Sizes as LayoutFill
import layout.Paddings
import uimodifier.EmptyModifier
import androidx.compose.ui.Modifier
import platform.Locals as AndroidLocals
import platform.DensityLocals
import shapes.ShapeFactory as Shapes
import app.theme2.AppColorLocals
import app.theme2.AppColors
/** Side length of the square icon badges, in dp. */
val iconSize = 52f

/**
 * A badge of [iconSize] showing the icon for [tag] on [backgroundColor], with a thin border,
 * clipped to a circle.
 */
fun TagBadge(
    modifier: Modifier,
    tag: ApiEvent,
    backgroundColor: TagColor,
    composer: androidx.compose.runtime.s,
    changed: Int,
) {
    composer.a0(-1292861770)
    // Each parameter has its own bits in changed and dirty: mask 6 for modifier, 48 for tag and
    // 384 for backgroundColor. A slot the caller left at zero is filled from the composer check:
    // 4, 32 or 256 when it returns true, and 2, 16 or 128 when false.
    var dirty =
        if ((changed and 6) == 0) {
            (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
    if ((changed and 48) == 0) {
        // The tag is compared by its ordinal rather than as the enum object.
        dirty = dirty or (if (composer.d(tag.ordinal)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composer.h(backgroundColor)) 256 else 128)
    }
    // The mask 147 takes the low bit plus one bit from each slot. The result equals 146 only when
    // the slots hold 2, 16 and 128 and the low bit is clear, as with dirty = 146, and that makes
    // the second argument false.
    if (composer.P(dirty and 1, (dirty and 147) != 146)) {
        val svgPainter =
            j1_2.C(
                AppHelpers.getTagIconRes(
                    tag,
                    x3_2.p(backgroundColor),
                ),
                composer,
            )
        val sized =
            LayoutFill.size(
                modifier,
                iconSize,
            )
        // The same 1f serves as border width and as padding, so the background, which comes after
        // padding and clip in the chain, stays inside the border.
        val a = 1f
        val colors = composer.j(AppColorLocals.localAppColors) as AppColors
        val stroke =
            BasicComponents.borderStroke(
                colors.borderColor,
                a,
            )
        val shape = Shapes.circle
        Foundations.image(
            svgPainter,
            Foundations.background(
                Clipping.clip(
                    Paddings.paddingAll(
                        sized.then(
                            BorderElement(
                                stroke.width,
                                stroke.brush,
                                shape,
                            ),
                        ),
                        a,
                    ),
                    shape,
                ),
                Graphics.c(x3_2.p(backgroundColor)),
                Graphics.b,
            ),
            null,
            null,
            0f,
            null,
            composer,
            56,
            120,
        )
    } else {
        composer.S()
    }
    // b0_2 receives the original changed, not dirty, together with the three arguments.
    val scope = composer.r()
    if (scope != null) {
        scope.d = b0_2(modifier, tag, backgroundColor, changed, 23)
    }
}

/**
 * A badge of [iconSize] showing [dalnoraIcon], rendered to a bitmap in [backgroundColor], with
 * a thin border, clipped to a circle. The bitmap is remembered until the icon or color changes.
 */
fun IconBadge(
    modifier: Modifier,
    dalnoraIcon: ItemIcon,
    backgroundColor: TagColor,
    composer: androidx.compose.runtime.s,
    changed: Int,
    defaults: Int,
) {
    composer.a0(-1681159375)
    // When bit 1 of defaults is set, no modifier was supplied: the modifier slot becomes 6 in
    // dirty and EmptyModifier.Empty is used in its place.
    val useDefaultModifier = defaults and 1
    // Unlike in TagBadge, dalnoraIcon and backgroundColor always go through composer.h, whatever
    // the caller's changed bits hold.
    val dirty =
        (
            if (useDefaultModifier != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
        ) or (if (composer.h(dalnoraIcon)) 32 else 16) or (if (composer.h(backgroundColor)) 256 else 128)
    val sizeRef: Modifier
    if (composer.P(dirty and 1, (dirty and 147) != 146)) {
        sizeRef = if (useDefaultModifier != 0) EmptyModifier.Empty else modifier
        val context = composer.j(AndroidLocals.context) as Context
        val density = composer.j(DensityLocals.density) as Density
        val size = iconSize
        // The badge side in pixels: at density 2.75, the 52 dp side becomes 143 px before it is
        // passed to j1_2.G.
        val sizePx = density.density * size
        val bg = x3_2.p(backgroundColor)
        val iconChanged = composer.f(dalnoraIcon)
        // Uses or instead of ||, so composer.d(bg) is called even when iconChanged is already
        // true, and both checks run on every pass in the same order.
        val key = composer.d(bg) or iconChanged
        var composed = composer.M()
        // The bitmap is rendered only when key is true or the value from composer.M() equals
        // n_2.a. Otherwise the earlier BitmapPainter is reused without touching the context.
        if (key || composed == n_2.a) {
            val bitmap: Bitmap =
                z3_2.R(
                    dalnoraIcon,
                    context,
                    x3_2.p(backgroundColor),
                    j1_2.G(sizePx),
                )
            composed = BitmapPainter(bitmap.asImageBitmap())
            composer.j0(composed)
        }
        val painter = composed as BitmapPainter
        val sized =
            LayoutFill.size(
                sizeRef,
                size,
            )
        val a = 1f
        val colors = composer.j(AppColorLocals.localAppColors) as AppColors
        val stroke =
            BasicComponents.borderStroke(
                colors.borderColor,
                a,
            )
        val shape = Shapes.circle
        val imageModifier =
            Paddings.paddingAll(
                sized.then(
                    BorderElement(stroke.width, stroke.brush, shape),
                ),
                a,
            )
        BasicComponents.bitmapImage(
            painter,
            Foundations.background(
                Clipping.clip(
                    imageModifier,
                    shape,
                ),
                Graphics.c(x3_2.p(backgroundColor)),
                Graphics.b,
            ),
            0f,
            composer,
            48,
            248,
        )
    } else {
        composer.S()
        // Here sizeRef is the passed modifier. In the drawn branch it is EmptyModifier.Empty when
        // bit 1 of defaults is set. o0_2 gets whichever was chosen, along with defaults.
        sizeRef = modifier
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d =
            o0_2(
                sizeRef,
                dalnoraIcon,
                backgroundColor,
                changed,
                defaults,
                2,
            )
    }
}
