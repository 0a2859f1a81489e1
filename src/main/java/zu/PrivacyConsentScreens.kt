/*
 * Shows the analytics consent step of onboarding. ConsentScreen resolves PrivacyConsentViewModel
 * from the current store owner and collects its state. Once the state is ConsentResolved, it
 * launches an effect that carries the newest onConsentResolved. ConsentLayout fills the onboarding
 * scaffold with resource strings and sends Agree and No thanks to the view model. A second
 * ConsentScreen overload takes a composer and changed flags and forwards to the composable one.
 */
package zu

import app.viewmodel.CreationExtrasDefaults
import app.logging.OnboardingScaffolds
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.viewmodel2.ViewModelStoreOwners
import privacy.ContentBodies
import net.dalnora.app.R
import app.screens.ViewModelResolver
import app.compat2.ComposeResources
import kotlinx.coroutines.CoroutineScope
import app.dalnora.sync.ComposableBlock
import app.dalnora.pairing.ScreenEffects
import app.quirks.FlowStates
import util.FillSize
import app.device4.ScreenModifiers

@Composable
fun ConsentScreen(
    onConsentResolved: f0_2,
    onBackClick: () -> Unit,
) {
    // Resolves the view model from the current store owner and dependency scope.
    val viewModelStoreOwner = ViewModelStoreOwners.current()
        ?: throw IllegalStateException(
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
    // Scope derived from the owner and handed to the resolver with the owner and extras.
    val scope = com.google.android.gms.location.b_2.T(viewModelStoreOwner)
    // Creation extras come from the owner when it has a default factory, otherwise
    // CreationExtrasDefaults.EMPTY is used.
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtrasDefaults.EMPTY
    }
    val viewModel = ViewModelResolver.resolve(
        PrivacyConsentViewModel::class,
        viewModelStoreOwner,
        scope,
        creationExtras,
    ) as PrivacyConsentViewModel
    // Reading value during composition subscribes this function, so each new state recomposes it.
    val state = FlowStates.collectState(viewModel.uiState).value

    if (state is ConsentResolved) {
        // Holds the latest callback so the running effect uses it without being restarted when the
        // caller passes a new lambda.
        val currentOnConsentResolved = rememberUpdatedState(onConsentResolved)
        // Both keys stay stable across recompositions, so the same effect object is reused.
        val resolvedEffect = remember(viewModel, currentOnConsentResolved) {
            ScreenEffects(viewModel, currentOnConsentResolved, null, 20)
        }
        // The constant key starts the effect once while the ConsentResolved branch is composed;
        // leaving the branch cancels it, and returning starts it again.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(true, resolvedEffect as suspend CoroutineScope.() -> Unit)
    }

    // The layout is drawn in every state, including after consent is resolved.
    ConsentLayout(
        onAgreeClick = viewModel::onAgreeClick,
        onNoThanksClick = viewModel::onNoThanksClick,
        onBackClick = onBackClick
    )
}

@Composable
fun ConsentLayout(
    onAgreeClick: () -> Unit,
    onNoThanksClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // The two paragraphs are passed in this order.
    val descriptions = listOf(
        ComposeResources.stringOf(R.string.PrivacySettings_Onboarding_Analytics_Description_1),
        ComposeResources.stringOf(R.string.PrivacySettings_Onboarding_Analytics_Description_2)
    )
    val title = ComposeResources.stringOf(R.string.Onboarding_AccountSetup_Title)
    val description = ComposeResources.stringOf(R.string.PrivacySettings_Analytics_Title)
    val primaryActionText = ComposeResources.stringOf(R.string.Action_Agree)
    val secondaryActionText = ComposeResources.stringOf(R.string.PrivacySettings_DeclineButtonTitle)
    // FillSize styled through ScreenModifiers becomes the scaffold's modifier.
    val screenModifier = ScreenModifiers.styled(FillSize)

    OnboardingScaffolds.OnboardingScreen(
        title = title,
        content = PreviewContent,
        description = description,
        descriptions = descriptions,
        primaryActionText = primaryActionText,
        secondaryActionText = secondaryActionText,
        verticalArrangementContentHorizontalAlignment = true,
        onBackClick = onBackClick,
        onPrimaryActionClick = onAgreeClick,
        onSecondaryActionClick = onNoThanksClick,
        modifier = screenModifier,
    )
}

/**
 * Top-level value, so every composition of ConsentLayout passes the same block instance as
 * content.
 */
val PreviewContent = ComposableBlock(1987425621, false, ContentBodies(6))

/** The consent step as the program's destination lambdas call it, with their composer and changed flags. */
fun ConsentScreen(
    onConsentResolved: f0_2,
    onBackClick: app.ui.func.ThunkFunction<*>,
    composer: androidx.compose.runtime.s,
    changed: Int,
) {
    // Adapts the thunk to a plain lambda by calling it from the back click handler.
    val content: @Composable () -> Unit = { ConsentScreen(onConsentResolved) { onBackClick() } }
    // The lambda is invoked as a function of Composer and Int, given composer.composer and the
    // caller's changed flags.
    @Suppress("UNCHECKED_CAST")
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, changed)
}
