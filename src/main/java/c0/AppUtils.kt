/*
 * Builds the onboarding landing screen in Jetpack Compose and exposes it through static companion
 * functions. The composable overload lays out a centered column of a logo, a bold subtitle, a
 * regular description, an illustration that takes the leftover height, and a pair of action
 * buttons. The buttons pass their clicks straight to the caller's start and log-in callbacks.
 * Apart from the remembered illustration state, the screen holds no state of its own. The second
 * overload takes a composer object and changed flags and runs the composable overload through
 * them, so callers that already hold a composer can invoke it directly.
 */
package c0

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import base.UtilityContract
import net.dalnora.app.R
import dimens.Dimens
import illustration.LandingIllustrationState
import app.compose.ui.AppText
import landing.LandingIllustration
import landing.screenBackground
import resources.rememberLandingIllustrationState
import spacing.actionButtonsPadding
import app.theme2.LocalDalnoraTypography as LocalAppTypography
import theme.bold
import theme.regular
import widgets.ActionButtons

abstract class AppUtils : UtilityContract {
    companion object {
        const val UNSET_CODE_X = 0
        const val UNSET_CODE_Y = 0
        const val UNSET_CODE_Z = 0
        const val UNSET_CODE_K = 0

        @JvmStatic
        @Composable
        fun OnboardingLandingScreen(
            onStartClick: () -> Unit,
            onLogInClick: () -> Unit,
        ) {
            Column(
                modifier = Modifier
                    .screenBackground()
                    .fillMaxHeight()
                    .systemBarsPadding(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null content description marks the logo as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(R.drawable.ic_dalnora_logo_landing),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        start = Dimens.spacingMedium,
                        top = Dimens.spacingXXLarge,
                        end = Dimens.spacingMedium,
                    ),
                )
                AppText(
                    text = stringResource(R.string.Onboarding_Subtitle),
                    modifier = Modifier.padding(
                        start = Dimens.spacingLarge,
                        top = Dimens.spacingLarge,
                        end = Dimens.spacingLarge,
                    ),
                    textAlign = TextAlign.Center,
                    style = bold(LocalAppTypography.current.title),
                )
                AppText(
                    text = stringResource(R.string.Onboarding_Landing_Description),
                    modifier = Modifier.padding(
                        start = Dimens.spacingLarge,
                        top = Dimens.spacingMedium,
                        end = Dimens.spacingLarge,
                    ),
                    textAlign = TextAlign.Center,
                    style = regular(LocalAppTypography.current.body),
                )
                // Weight 1 gives this box all the height left after the other children are
                // measured, which keeps the buttons at the bottom and lets the illustration shrink
                // on short screens.
                Box(
                    modifier = Modifier.weight(1.0f),
                    contentAlignment = Alignment.Center,
                ) {
                    val illustrationState: LandingIllustrationState = rememberLandingIllustrationState()
                    // The illustration's own height is read in pixels and converted to dp with the
                    // current density, then used as a cap. Because heightIn comes before
                    // fillMaxHeight, the illustration fills the box but never grows past that cap;
                    // for example, 600 px at density 2.0 caps it at 300 dp.
                    LandingIllustration(
                        illustrationState,
                        Modifier
                            .heightIn(max = with(LocalDensity.current) { illustrationState.height.intValue.toDp() })
                            .fillMaxHeight(),
                    )
                }
                ActionButtons(
                    primaryText = stringResource(R.string.Action_Start),
                    onPrimaryClick = onStartClick,
                    modifier = Modifier.actionButtonsPadding(),
                    secondaryText = stringResource(R.string.Action_LogIn),
                    onSecondaryClick = onLogInClick,
                )
            }
        }

        /** The landing as the program's destination lambdas call it, with their composer and changed flags. */
        @JvmStatic
        fun OnboardingLandingScreen(
            onStartClick: () -> Unit,
            onLogInClick: () -> Unit,
            composer: androidx.compose.runtime.s,
            changed: Int,
        ) {
            // Wraps the composable call in a lambda, then invokes that lambda as a function of a
            // Composer and an Int, passing the composer property of the given object and the
            // changed flags through unchanged.
            val content: @Composable () -> Unit = { OnboardingLandingScreen(onStartClick, onLogInClick) }
            @Suppress("UNCHECKED_CAST")
            (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, changed)
        }
    }
}
