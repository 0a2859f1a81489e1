/*
 * Compose content lambda for TransitionFragmentActivity, with behaviour chosen by kind. Kind 0
 * passes a nested kind-1 instance to ProvideAppColors. Kind 1 applies ActivityPermissionEffect,
 * gets a NavHostController from rememberPreloadedFonts, tracks screen views with the host's
 * screenViewLogger, then renders the host content with that same controller. Both branches do
 * their work only when content.P returns true, and otherwise call content.S.
 */
package app.transition

import androidx.compose.runtime.s
import app.theme2.AppColors
import app.exec.ComposeHelpers
import effects.ActivityEffects
import androidx.navigation.NavHostController
import f8.p0_2
import l3.i_2
import app.analytics.ScreenViewTracker as ScreenViewLogger

/** Composable content of [TransitionFragmentActivity]; [kind] selects which part is rendered. */
class ScreenContentComposable(
    private val host: TransitionFragmentActivity,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val content1 = p1 as s
                // Only the low two bits are used. P receives bit 0, plus true unless the bits
                // equal 2: for example 3 gives P(1, true) and 2 gives P(0, false).
                val flags = (p2 as Int) and 3
                if (content1.P(flags and 1, flags != 2)) {
                    AppColors.ProvideAppColors(false, i_2.c(-117956816, ScreenContentComposable(host, 1), content1), content1, 48)
                } else {
                    content1.S()
                }
                Unit
            }

            else -> {
                val content = p1 as s
                val flags = (p2 as Int) and 3
                if (content.P(flags and 1, flags != 2)) {
                    ActivityEffects.ActivityPermissionEffect(0, content)
                    val navController: NavHostController = ComposeHelpers.rememberPreloadedFonts(emptyArray<p0_2>(), content)
                    val screenViewLogger: ScreenViewLogger = host.screenViewLogger
                    ComposeHelpers.TrackScreenView(
                        navController,
                        screenViewLogger,
                        content,
                        0,
                    )
                    // renderContent receives the same controller used for screen tracking, so
                    // tracked views match the rendered navigation.
                    host.renderContent(navController, content, 0)
                } else {
                    content.S()
                }
                Unit
            }
        }
    }
}
