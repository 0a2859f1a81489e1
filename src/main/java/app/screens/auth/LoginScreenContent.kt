/*
 * Draws the login screen for one composition pass from a LoginViewState, server items and
 * callbacks captured at construction. When the changed flags allow it, the pass first adds
 * optional overlays: an error banner for a failed or offline login, a server choice dialog while
 * items are being selected, and a provider dialog or banner for a social login error. It then
 * hands everything to LoginScreen. Each optional part sits in its own replaceable group, which
 * stays empty when the part is hidden. Two callbacks are kept in the composer's remembered slots
 * between passes.
 */
package app.screens.auth

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.servers.ItemsState
import app.domain.Selecting
import app.compose.ui.BannerState
import app.compose.ui.TextComponents
import app.compose.util.SocialProvider
import app.login2.LoginScreen
import app.coroutine6.NameTextFieldState
import addflow.SwitchSettingsSupplier
import privacy.onboarding.OnboardingActionReference
import app.auth.facebook.FacebookAuthError
import app.auth.facebook.GoogleAuthError
import app.auth.facebook.UnknownAuthError
import app.ui.util.SocialErrorDialog
import firmware.FirmwareFileDialogs

class LoginScreenContent(
    val state: LoginViewState,
    val retryAction: () -> Unit,
    val itemsState: ItemsState,
    val onItemClick: (Any?) -> Unit,
    val onItemSelect: () -> Unit,
    val modifier: NameTextFieldState,
    val contentModifier: NameTextFieldState,
    val isLoadingState: MutableState<Boolean>,
    val onSignUp: () -> Unit,
    val onSkip: (Any?, Any?) -> Unit,
    val onChange: (Any?) -> Unit,
    val onDismiss: () -> Unit,
    val authState: OnboardingActionReference,
    val navigator: SwitchSettingsSupplier,
    val isOfflineState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 2 the low two bits equal 2, so the first argument is false and the
        // composer may skip the whole body through skipToGroupEnd. Values 0, 1 or 3 in those bits
        // pass true.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // LogInFailed maps to the Failed banner and NoConnection maps to Offline. Any other
            // error, or a state that is not a LoginErrorState, gives null and no banner.
            val bannerState: BannerState? = when ((state as? LoginErrorState)?.error) {
                LogInFailed -> BannerState.Failed
                NoConnection -> BannerState.Offline
                else -> null
            }
            val retry = retryAction
            bannerState?.let { banner ->
                 composer.startReplaceableGroup(1207346381)
                TextComponents.ErrorBanner(
                    banner,
                    retry,
                    retry,
                    composer,
                    0
                )
                composer.endReplaceableGroup()
            } ?: kotlin.run {
                 // An empty group is still opened and closed, so both branches leave a group at
                 // this point and later passes line up with the slot table.
                 composer.startReplaceableGroup(1207585670)
                composer.endReplaceableGroup()
            }

            val serverData = itemsState
            // The server dialog shows only while itemsState is Selecting. It receives the
            // serverOptions and the two item callbacks.
            if (serverData is Selecting) {
                composer.startReplaceableGroup(1207682142)
                FirmwareFileDialogs(
                    serverData.serverOptions,
                    onItemClick,
                    onItemSelect,
                    composer,
                    0
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1208028102)
                composer.endReplaceableGroup()
            }
            val error = (state as? LoginErrorState)?.error
            // Provider errors come only from a LoginErrorState whose error is SocialLogIn.
            // Facebook and Google each get their own dialog, and UnknownAuthError falls back to
            // the Failed banner.
            if (state is LoginErrorState && error is SocialLogIn) {
                 composer.startReplaceableGroup(1208184311)
                val error2 = error.socialLogInError
                when (error2) {
                    FacebookAuthError -> {
                        composer.startReplaceableGroup(-376665630)
                        SocialErrorDialog(
                            SocialProvider.Facebook,
                            retry,
                            retry,
                            composer,
                            6
                        )
                        composer.endReplaceableGroup()
                    }
                    GoogleAuthError -> {
                        composer.startReplaceableGroup(-376655360)
                        SocialErrorDialog(
                            SocialProvider.Google,
                            retry,
                            retry,
                            composer,
                            6
                        )
                        composer.endReplaceableGroup()
                    }
                    UnknownAuthError -> {
                        composer.startReplaceableGroup(-376645108)
                         TextComponents.ErrorBanner(
                            BannerState.Failed,
                            retry,
                            retry,
                            composer,
                            6
                        )
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        composer.startReplaceableGroup(-376668309)
                        composer.endReplaceableGroup()
                        // Any other AuthError value closes its group and then throws
                        // NoWhenBranchMatchedException, which ends this composition pass.
                        throw NoWhenBranchMatchedException()
                    }
                }
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1209165926)
                composer.endReplaceableGroup()
            }

            val isLoading = isLoadingState.value
            val isOffline = isOfflineState.value
            // Callbacks are remembered across recompositions
            var onOfflineDismiss = composer.rememberedValue()
            // The lambda is created only on the first pass, while the slot still holds
            // Composer.Empty; later passes reuse it.
            if (onOfflineDismiss == Composer.Empty) {
                onOfflineDismiss = { isOfflineState.value = false }
                composer.updateRememberedValue(onOfflineDismiss)
            }
            val loadingStateChanged = composer.changed(isLoadingState)
            var onLoadingChange = composer.rememberedValue()
            // Unlike the offline callback, this lambda is rebuilt whenever composer.changed
            // reports a different isLoadingState object, so it always writes to the current one.
            if (loadingStateChanged || onLoadingChange == Composer.Empty) {
                onLoadingChange = { loading: Boolean -> isLoadingState.value = loading }
                composer.updateRememberedValue(onLoadingChange)
            }

             // The current flag values go in as plain booleans. The remembered lambdas are cast
             // back to their function types, and the suppression on invoke covers those casts.
             LoginScreen(
                state = state,
                itemsState = serverData,
                modifier = modifier,
                contentModifier = contentModifier,
                isLoading = isLoading,
                isOffline = isOffline,
                onOfflineDismiss = onOfflineDismiss as () -> Unit,
                onLoadingChange = onLoadingChange as (Boolean) -> Unit,
                onSignUp = onSignUp,
                onSkip = onSkip,
                onChange = onChange,
                onDismiss = onDismiss,
                authState = authState,
                navigator = navigator,
                composer = composer, changedInvalid = 1572864
            )
        } else {
            // Skipping leaves everything the previous pass drew for this group unchanged.
            composer.skipToGroupEnd()
        }
    }

}
