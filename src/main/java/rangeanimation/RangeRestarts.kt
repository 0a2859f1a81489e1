package rangeanimation

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction
import helpers.ComposeHelpers

/** Recomposes ComposeHelpers.RangeAnimation with the arguments it was first called with. */
class AnimationRestart(
    private val heightListener: HeightListener,
    private val assetName: String,
    private val modifier: s3.s,
    private val properties: Array<out db.u_2>,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        ComposeHelpers.RangeAnimation(
            t_2.M(changed or 1), composer as s, assetName, modifier, heightListener, *properties
        )
        return Unit
    }
}

/** Recomposes ComposeHelpers.RangeCardAnimation with its card and button colours. */
class TwoColorRestart(
    private val heightListener: HeightListener,
    private val cardColor: Long,
    private val buttonColor: Long,
    private val modifier: s3.s,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        ComposeHelpers.RangeCardAnimation(t_2.M(changed or 1), cardColor, buttonColor, composer as s, modifier, heightListener)
        return Unit
    }
}

/** Recomposes a one-colour range animation: kind 3 RangePopAnimation, kind 4 RangeLoopAnimation. */
class ColorRestart(
    private val heightListener: HeightListener,
    private val color: Long,
    private val modifier: s3.s,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        when (kind) {
            3 -> ComposeHelpers.RangePopAnimation(t_2.M(changed or 1), color, composer as s, modifier, heightListener)
            else -> ComposeHelpers.RangeLoopAnimation(t_2.M(changed or 1), color, composer as s, modifier, heightListener)
        }
        return Unit
    }
}

/** Recomposes ComposeHelpers.MercedesRangeLoopAnimation (kind 10). */
class PlainRestart(
    private val heightListener: HeightListener,
    private val modifier: s3.s,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        ComposeHelpers.MercedesRangeLoopAnimation(heightListener, modifier, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
