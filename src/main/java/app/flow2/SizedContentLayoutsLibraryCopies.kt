// Copies of library internals that no code of the program calls, moved out of SizedContentLayouts.kt; left out of the build. (Material3 1.4 BasicAlertDialog override; its only callers, app/flow2/ContentLambda.java and PairLambda.java, are constructed by no file.)
package app.flow2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import app.ui.func.ThunkFunction
import app.lambdas.DefaultFactory
import ui.window.LayoutOptions
import app.spacing.padding
import app.spacing.paddingAll
import androidx.compose.ui.Modifier
import util.Modifier2

object SizedContentLayouts {

    val MaxWidth = 280f
    val MaxHeight = 560f

    private val PaddingModifier = paddingAll(24f)
    private val PaddingBetweenModifier = padding(bottom = 16f)
    private val PaddingBottomModifier = padding(bottom = 16f)
    private val MoreReviewsForItemModifier = padding(bottom = 24f)

    val LocalSizeOverride = c0_2(DefaultFactory(4))

    @Composable
    fun SizedContent(width: Float, height: Float, content: @Composable () -> Unit) {
        Layout(
            content = content,
            modifier = Modifier,
            measurePolicy = remember { FlowRowMeasure(width, height) }
        )
    }

    /**
     * Throws ClassCastException when the current value of LocalSizeOverride is not a
     * ContentOverride.
     */
    @Composable
    fun ContentWithProvider(content: ThunkFunction<Any?>, modifier: Modifier2, options: LayoutOptions, sub: @Composable () -> Unit) {
        (LocalSizeOverride.current as ContentOverride).Content(
            com.google.firebase.messaging.v_2(content, modifier, options, sub, 4)
        )
    }
}
