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
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.compose.ui.TextComponents
import app.theme2.LocalDalnoraColors
import app.theme2.AppColors
import androidx.compose.ui.graphics.Color
import app.ui.modifier.screenDefaults
import app.ui.support.DalnoraUnusableActionHandler
import app.ui.support.FinishOrSupportAction
import net.dalnora.app.R
import java.util.Locale

@Composable
fun MessageListScreen(
    finishOrSupportAction: FinishOrSupportAction,
    dalnoraUnusableActionHandler: DalnoraUnusableActionHandler
) {
    // navigationBarsPadding is applied last, so the whole column, including the embedded fragment
    // container, stays above the navigation bar.
    Column(
        modifier = Modifier
            .screenDefaults()
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // Locale.ROOT keeps the uppercasing independent of the device locale. The background is
        // set before statusBarsPadding, so white also fills the status-bar inset.
        TextComponents.TopBar(
            stringResource(R.string.Messages_ScreenTitle).uppercase(Locale.ROOT),
            finishOrSupportAction,
            Modifier
                .background(Color((LocalDalnoraColors.current as AppColors).white.toULong()), RectangleShape)
                .statusBarsPadding(),
            5
        )
        TextComponents.Divider()
        // update runs after inflation and again on recomposition, so attach can be called more
        // than once for the same binding.
        AndroidViewBinding(
            factory = FragmentContainerInflateFunction.X,
            update = {
                dalnoraUnusableActionHandler.attach(this)
            }
        )
    }
}
