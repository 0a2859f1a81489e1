/*
 * Lays out the message list screen as a full-size column: a top bar with the uppercased title
 * whose callback calls finishOrSupportAction, then a divider, then the message list container
 * embedded as an Android view. The container's binding is kept in its root view's tag, so the
 * update step can hand it to dalnoraUnusableActionHandler.
 */
package app.messagecenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.viewinterop.AndroidView
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.dalnora.app.databinding.FragmentContainerMessageListBinding
import app.compose.ui.TextComponents
import app.theme2.LocalDalnoraColors
import app.theme2.AppColors
import androidx.compose.ui.graphics.Color
import app.ui.support.DalnoraUnusableActionHandler
import app.ui.support.FinishOrSupportAction
import net.dalnora.app.R
import java.util.Locale

@Composable
fun MessageListScreen(
    finishOrSupportAction: FinishOrSupportAction,
    dalnoraUnusableActionHandler: DalnoraUnusableActionHandler
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // Locale.ROOT makes the uppercasing the same on every device locale. The white background
        // comes before statusBarsPadding, so it also fills the status-bar inset. The current
        // colors must be an AppColors, or the cast throws.
        TextComponents.CenteredTopBar(
            stringResource(R.string.Messages_ScreenTitle).uppercase(Locale.ROOT),
            { finishOrSupportAction.b() },
            Modifier
                .background(Color((LocalDalnoraColors.current as AppColors).white.toULong()), RectangleShape)
                .statusBarsPadding(),
            5,
            null,
            null,
            s.of(currentComposer),
            0,
            48
        )
        TextComponents.Divider(null, 0f, 0L, s.of(currentComposer), 0, 7)
        // update runs once after the factory and may run again on recomposition, so attach can be
        // called more than once with the same binding.
        AndroidView(
            factory = { context ->
                // Inflated against a parent (not attached), as a view binding in Compose is, so the container keeps its
                // match_parent size: the view's own layout params are the size Compose gives it.
                val binding = FragmentContainerInflateFunction.X(LayoutInflater.from(context), FrameLayout(context), false)
                binding.root.apply { tag = binding }
            },
            update = {
                dalnoraUnusableActionHandler.attach(it.tag as FragmentContainerMessageListBinding)
            }
        )
    }
}
