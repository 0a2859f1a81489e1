// Kinds of ScreenHelpers that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/device4/ScreenHelpers.kt (session 5, K9): members of object ScreenHelpers that no file calls,
// or that only classes/kinds nothing constructs call (each needs names that exist nowhere in the tree):
// - ReconnectErrorContent: only privacy/NavDestinationLambda.kt kind 4 (NavDestinationLambda is built only with kinds
//   7 and 10: addflow/SubprocessNavHostContent.kt, app/network2/NetworkSettingsScreenKt.kt).
// - LocationPermissionContent (7 arguments): only app/ui/dialogs/DeleteConfirmContent.java, which no file constructs.
//   (bluetooth2/BluetoothRouteContent.kt kind 1 and app/ringtone/compose/RingtoneComposableLambda.java call a 6-argument
//   form that exists nowhere; BluetoothRouteContent is built only with kind 0, RingtoneComposableLambda by no file.)
// - CrossFadeScreenContent and ShowErrorSheet (called only by CrossFadeScreenContent): only
//   app/search/state/SearchScreenLambda.java, which no file constructs.
// - SplashAnimation: only app/bridge/ComposeRecomposeAction.java, which no file constructs.
// - rememberScaledDimension: only app/compose/KindedComposableLambda.java, which no file constructs.
// - handleNetworkError: only its own continuation app/dalnora/ValidateContinuation.java, which no file constructs.
// - SearchAndPairContent, DalnoraThumbnailContent, packFlags: no caller.

package app.device4

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ble.config.BleDalnoraConfig
import app.border.WindowInsetsPaddingFunction
import app.dalnora.info.DalnoraDetails
import app.dalnora.connection.DalnoraModel as DalnoraProductType
import app.compose.ui.ActionSheet
import app.compose.ui.BottomSheet
import app.compose.ui.TopBar
import app.connection.Connected
import app.connection.Connecting
import database.RealmFactory
import app.firmwareupdate.FirmwareUpdateListener
import firmwareupdate.FirmwareUpdateViewModel
import geo.Coordinates
import app.location.LocationPermissionAction
import app.location.LocationPermissionRequest
import app.location.LocationPermissionViewModel
import app.location.isLocationPermissionResolved
import app.logging.Logger2
import app.network.NetworkJson
import app.network3.RestError
import app.pairing.state.BeginnersGuideActionHandler
import app.reconnect.ReconnectStepContent
import app.screens.FirmwareUpdateScreen
import app.screens.LocationPermissionScreen
import app.screens.SearchAndPairScreen
import app.screens.SelfieScreen
import app.search.pairing.AlreadyAddedReason
import app.search.pairing.SearchAndPairViewModel
import app.search.pairing.SearchCancelled
import app.search.pairing.SearchContent
import app.search.pairing.SearchContentFound
import app.search.pairing.SearchEventsEffect
import app.search.pairing.SearchFailed
import app.search.pairing.SearchFound
import app.search.state.ConnectionErrorKind
import app.search.state.ErrorKind
import app.search.state.HelpErrorKind
import app.search.state.ReconnectState
import app.selfie.SelfieCaptureState
import app.selfie.SelfieViewModel
import app.seltezo.SelteZoController
import app.seltezo.SelteZoPreview
import app.splash.SplashHeightCallback
import app.theme2.LocalDalnoraColors
import app.theme2.AppColors
import androidx.compose.ui.graphics.Color
import net.dalnora.app.R
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.google.android.gms.maps.model.LatLng
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.dalnora.entity.DalnoraProductId

    @Composable
    @JvmStatic
    fun ReconnectErrorContent(
        onDoneClick: () -> Unit,
        listener: FirmwareUpdateListener,
        onCancelClick: () -> Unit,
    ) {
        val viewModel = hiltViewModel<FirmwareUpdateViewModel>()
        val state = viewModel.uiState.collectAsStateWithLifecycle()
        val view = LocalView.current
        // The screen stays on while this content is in composition, and leaving composition turns
        // that off.
        DisposableEffect(Unit) {
            view.keepScreenOn = true
            onDispose { view.keepScreenOn = false }
        }
        // These holders supply the latest callbacks, so the step effect does not restart when only
        // the callbacks change.
        val currentOnCancelClick = rememberUpdatedState(onCancelClick)
        val currentListener = rememberUpdatedState(listener)
        // Runs on first composition and on each step change, not on other state changes.
        LaunchedEffect(state.value.step) {
            currentListener.value.onStepChanged(state.value.step, currentOnCancelClick.value)
        }
        BackHandler { viewModel.onBackClick(state.value) }
        LifecycleEventEffect(Lifecycle.Event.ON_STOP) { viewModel.onStop() }
        FirmwareUpdateScreen(
            state.value,
            onDoneClick,
            viewModel::onRetryClick,
            viewModel::onContactSupportClick,
            viewModel::onCancelClick,
        )
    }

    @Composable
    @JvmStatic
    fun LocationPermissionContent(
        persisted: Boolean,
        onContinue: () -> Unit,
        onShowLocationServices: () -> Unit,
        onNextGuideStep: () -> Unit,
        guideActionHandler: BeginnersGuideActionHandler,
        onSkipFeatureClick: () -> Unit,
        onGoToServerSelection: () -> Unit,
    ) {
        val viewModel = hiltViewModel<LocationPermissionViewModel>()
        val state = viewModel.uiState.collectAsStateWithLifecycle()
        // The permission request stays composed only until the state counts as resolved.
        if (!isLocationPermissionResolved(state.value)) {
            LocationPermissionRequest(viewModel)
        }
        LaunchedEffect(persisted) { viewModel.onPersistedChanged(persisted) }

        // The branches are checked in this order, so completion takes precedence over the location
        // services prompt and over skipping. Each LaunchedEffect(true) runs once per entry into
        // its branch, and again if the state leaves and re-enters it.
        if (state.value.isCompleted) {
            val currentOnContinue = rememberUpdatedState(onContinue)
            LaunchedEffect(true) { currentOnContinue.value() }
        } else if (state.value.showLocationServices) {
            val currentOnShowLocationServices = rememberUpdatedState(onShowLocationServices)
            LaunchedEffect(true) {
                // The view model is notified before the callback runs.
                viewModel.onLocationServicesShown()
                currentOnShowLocationServices.value()
            }
        } else if (state.value.isSkipped) {
            val currentOnSkipFeatureClick = rememberUpdatedState(onSkipFeatureClick)
            LaunchedEffect(true) { currentOnSkipFeatureClick.value() }
        }

        val onAction: (LocationPermissionAction) -> Unit = { action ->
            guideActionHandler.handle(action, state.value, viewModel, onNextGuideStep)
        }
        LocationPermissionScreen(
            state.value,
            { onAction(LocationPermissionAction.RequestPermission) },
            { onAction(LocationPermissionAction.OpenSettings) },
            { onAction(LocationPermissionAction.EnableLocationServices) },
            { onAction(LocationPermissionAction.ShowHelp) },
            { onAction(LocationPermissionAction.HideHelp) },
            { onAction(LocationPermissionAction.LearnMore) },
            { onAction(LocationPermissionAction.Dismiss) },
            viewModel::onContinue,
            viewModel::onSkipFeature,
            onGoToServerSelection,
        )
    }

    @Composable
    @JvmStatic
    fun ShowErrorSheet(
        errorKind: ErrorKind,
        onRetryClick: () -> Unit,
        onLearnMoreClick: () -> Unit,
        onOpenPlayStoreClick: () -> Unit,
        onContactSupportClick: () -> Unit,
        onContinueClick: () -> Unit,
        onCancelClick: () -> Unit,
        modifier: Modifier,
    ) {
        when (errorKind) {
            HelpErrorKind.Help -> ActionSheet(
                stringResource(R.string.AddDalnora_NeedHelpButtonTitle),
                modifier,
                stringResource(R.string.ActionSheet_NeedHelpDescription),
                null,
                stringResource(R.string.OutOfRange_Guide_LearnMore),
                onLearnMoreClick,
                stringResource(R.string.ActionSheet_ContactSupportButtonTitle),
                onContactSupportClick,
                stringResource(R.string.Action_Continue),
                onContinueClick,
            )
            HelpErrorKind.Error -> ActionSheet(
                stringResource(R.string.Alert_GeneralFailure_LongTitle),
                modifier,
                stringResource(R.string.ActionSheet_AddNew_NeedHelpDescription),
                null,
                stringResource(R.string.AddDalnora_RetryButtonTitle),
                onRetryClick,
                stringResource(R.string.ActionSheet_ContactSupportButtonTitle),
                onContactSupportClick,
                stringResource(R.string.Action_Cancel),
                onCancelClick,
            )
            // The second line of the description is formatted with the retry button's own title
            // string.
            ConnectionErrorKind.General -> ActionSheet(
                stringResource(R.string.AddDalnora_GeneralFailureTitle),
                modifier,
                stringResource(R.string.AddDalnora_CanNoLongerConnect_Description1_ContextRePair),
                stringResource(
                    R.string.AddDalnora_CanNoLongerConnect_Description2_Format,
                    stringResource(R.string.AddDalnora_RetryButtonTitle),
                ),
                stringResource(R.string.AddDalnora_RetryButtonTitle),
                onRetryClick,
                stringResource(R.string.ActionSheet_ContactSupportButtonTitle),
                onContactSupportClick,
                stringResource(R.string.ActionSheet_CancelButtonTitle),
                onCancelClick,
            )
            // This sheet and the network sheet pass null for the contact support button and its
            // action.
            ConnectionErrorKind.UnsupportedProtocol -> ActionSheet(
                stringResource(R.string.AddDalnora_ProtocolNotSupportedTitle),
                modifier,
                stringResource(R.string.add_dalnora_protocol_not_supported_description),
                null,
                stringResource(R.string.add_dalnora_protocol_not_supported_play_store_button_title),
                onOpenPlayStoreClick,
                null,
                null,
                stringResource(R.string.ActionSheet_CancelButtonTitle),
                onCancelClick,
            )
            ConnectionErrorKind.Network -> ActionSheet(
                stringResource(R.string.ActionSheet_OfflineTitle),
                modifier,
                stringResource(R.string.ActionSheet_FailedNetworkMessage),
                null,
                stringResource(R.string.AddDalnora_RetryButtonTitle),
                onRetryClick,
                null,
                null,
                stringResource(R.string.ActionSheet_CancelButtonTitle),
                onCancelClick,
            )
        }
    }

    @Composable
    @JvmStatic
    @OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
    fun CrossFadeScreenContent(
        state: ReconnectState?,
        contentPadding: f0_2,
        onShowHelpClick: () -> Unit,
        onRetryClick: () -> Unit,
        onLearnMoreClick: () -> Unit,
        onContactSupportClick: () -> Unit,
        onOpenPlayStoreClick: () -> Unit,
        onCloseHelpClick: () -> Unit,
        onCancelClick: () -> Unit,
    ) {
        Box {
            Column(modifier = e2.e_2.p(fillMaxSize(Modifier).then(e2.l1_2.b))) {
                TopBar(stringResource(R.string.ReconnectDalnora_Title), {})
                // Column is inline, so this return leaves the whole function. With a null state
                // only the top bar is shown and no sheet is composed, which is also what keeps
                // state!! below from failing.
                if (state == null) return
                // The fade is keyed on the class of content, so updates within one step type
                // recompose in place without cross-fading.
                updateTransition(state, label = "screen content cross-fade").Crossfade(
                    animationSpec = tween(300),
                    contentKey = { it.content::class },
                ) { target ->
                    ReconnectStepContent(target, contentPadding, onShowHelpClick)
                }
            }
            val content = state!!.content
            val errorKind = remember(content) { derivedStateOf { content.errorKind } }
            // Keeps the last shown sheet so its content stays visible while the sheet hides.
            val lastErrorKind = remember { mutableStateOf(errorKind.value) }
            if (errorKind.value != null) {
                lastErrorKind.value = errorKind.value
            }
            BottomSheet(
                errorKind.value != null,
                {
                    // Dismissing the help sheet closes help. Dismissing any error sheet counts as
                    // cancel.
                    if (lastErrorKind.value == HelpErrorKind.Help) onCloseHelpClick() else onCancelClick()
                },
                null,
                0.0F,
            ) {
                // In the help sheet the continue action is onCloseHelpClick.
                lastErrorKind.value?.let { kind ->
                    ShowErrorSheet(
                        kind,
                        onRetryClick,
                        onLearnMoreClick,
                        onOpenPlayStoreClick,
                        onContactSupportClick,
                        onCloseHelpClick,
                        onCancelClick,
                        Modifier,
                    )
                }
            }
        }
    }

    @Composable
    @JvmStatic
    fun SearchAndPairContent(
        searchAndPairViewModelScope: ViewModelStoreOwner,
        onBackToSearchClick: () -> Unit,
        onOpenHelpClick: () -> Unit,
        onStartShakingDalnoraClick: () -> Unit,
        onStopShakingDalnoraClick: () -> Unit,
        onSkipHighlightClick: () -> Unit,
        onDoneClick: () -> Unit,
    ) {
        // The view model is scoped to the given owner rather than to this composable, so its state
        // outlives this composition within that owner.
        val viewModel = hiltViewModel<SearchAndPairViewModel>(searchAndPairViewModelScope)
        val selectedProduct = viewModel.selectedProduct.collectAsStateWithLifecycle()
        val searchState = viewModel.searchState.collectAsStateWithLifecycle()
        val connectionState = viewModel.connector.connectionState.collectAsStateWithLifecycle()
        SearchEventsEffect(viewModel)
        BackHandler(onBack = viewModel::cancel)
        // On stop, an ongoing search is cancelled, but a found device is left alone.
        LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
            if (searchState.value !is SearchFound) viewModel.cancel()
        }

        if (searchState.value is SearchFound) {
            val currentOnBackToSearchClick = rememberUpdatedState(onBackToSearchClick)
            LaunchedEffect(true) { currentOnBackToSearchClick.value() }
        } else if (searchState.value == SearchCancelled) {
            val currentOnOpenHelpClick = rememberUpdatedState(onOpenHelpClick)
            LaunchedEffect(true) { currentOnOpenHelpClick.value() }
        }

        val failure = searchState.value as? SearchFailed
        // If the device is already added and is connected or connecting, the flow ends through
        // onDoneClick.
        if (failure?.reason is AlreadyAddedReason &&
            (connectionState.value is Connected || connectionState.value is Connecting)
        ) {
            val currentOnDoneClick = rememberUpdatedState(onDoneClick)
            LaunchedEffect(true) { currentOnDoneClick.value() }
        }

        // searchState is always SearchContent or SearchFound, and the found state is shown as
        // SearchContentFound.
        val content = when (val value = searchState.value) {
            is SearchContent -> value
            is SearchFound -> SearchContentFound
        }
        SearchAndPairScreen(
            content,
            selectedProduct.value.searchInstructions,
            viewModel::cancel,
            viewModel::showHelp,
            {
                // The search is cancelled before the shake flow starts.
                viewModel.cancel()
                onStartShakingDalnoraClick()
            },
            onStopShakingDalnoraClick,
            onSkipHighlightClick,
            viewModel::switchToShakeDalnora,
            {
                // Done proceeds only while connected. Otherwise it cancels.
                if (connectionState.value is Connected) onDoneClick() else viewModel.cancel()
            },
            viewModel::hideHelp,
            viewModel::cancel,
        )
    }

    @Composable
    @JvmStatic
    fun DalnoraThumbnailContent(
        dalnoraId: DalnoraId,
        onBackClick: () -> Unit,
        onThumbnailClick: (Any?) -> Unit,
    ) {
        val context = LocalContext.current
        val cameraContext = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val scope = rememberCoroutineScope()
        // The controller is created once and keeps the first context, lifecycle owner and scope.
        val camera = remember { SelteZoController(cameraContext, lifecycleOwner, scope) }
        val viewModel = hiltViewModel<SelfieViewModel>()
        val cameraState = camera.state()
        if (cameraState.isReady) {
            // Restarts whenever the active camera or flash mode changes, so the view model sees
            // each switch.
            LaunchedEffect(cameraState.activeCamera, cameraState.flashMode) {
                viewModel.onCameraReady(cameraState)
            }
        } else if (cameraState.hasError) {
            LaunchedEffect(true) { viewModel.onCameraError() }
        }
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onResume(dalnoraId) }
        LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { viewModel.onPause() }

        val state = viewModel.uiState.collectAsStateWithLifecycle()
        val captureState = state.value as? SelfieCaptureState
        // takePicture runs once each time shouldCapture turns true.
        if (captureState != null && captureState.shouldCapture) {
            LaunchedEffect(true) { viewModel.takePicture(camera) }
        }
        SelfieScreen(
            state.value,
            onBackClick,
            { viewModel.onRetakeClick(camera) },
            { viewModel.onSaveClick(camera) },
            { thumbnail ->
                viewModel.onThumbnailClick(thumbnail)
                onThumbnailClick(thumbnail)
            },
        ) {
            SelteZoPreview(camera, context)
        }
    }

    @Composable
    @JvmStatic
    fun SplashAnimation(heightCallback: SplashHeightCallback, modifier: Modifier) {
        val composition = rememberLottieComposition(LottieCompositionSpec.Asset("splash.json"))
        val firstRun = remember { mutableStateOf(true) }
        val isPlaying = remember { mutableStateOf(true) }
        // The first run plays once; afterwards the animation loops.
        val animationState = animateLottieCompositionAsState(
            composition.value,
            isPlaying = isPlaying.value,
            clipSpec = if (firstRun.value) null else db.p_2(),
            iterations = if (firstRun.value) 1 else Int.MAX_VALUE,
        )
        val dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                LottieProperty.COLOR,
                Color((LocalDalnoraColors.current as AppColors).shadow.toULong()).toArgb(),
                "**",
                "Shadow",
                "Fill",
            ),
        )
        // The height is reported on every recomposition once the composition has loaded, not only
        // once.
        composition.value?.bounds?.let { bounds -> heightCallback.onHeightMeasured(bounds.height()) }
        LottieAnimation(
            composition = composition.value,
            progress = { animationState.progress },
            modifier = modifier.testTag("LottieAnimation"),
            enableMergePaths = true,
            dynamicProperties = dynamicProperties,
            contentScale = q4.k.c,
        )
        // Each lifecycle start replays the single intro run. Stopping or leaving composition
        // pauses playback.
        LifecycleStartEffect(null) {
            firstRun.value = true
            isPlaying.value = true
            onStopOrDispose { isPlaying.value = false }
        }
        val isAtEnd = remember { derivedStateOf { animationState.isAtEnd } }
        if (isAtEnd.value) {
            // When the first run reaches its end, playback switches to looping with clip spec
            // db.p_2(). This fires once each time isAtEnd turns true.
            LaunchedEffect(Unit) { firstRun.value = false }
        }
    }

    /** Logs a failed network call and returns the server's error body when it can be read. */
    @JvmStatic
    suspend fun handleNetworkError(throwable: Throwable): RestError? {
        val warnEnabled = Logger2.isLoggable(Log.WARN)
        if (throwable !is ResponseException) {
            // A Throwable that is not an Exception is replaced here. It is logged with the
            // replacement's message, not its own.
            val ex: Throwable = throwable as? Exception
                ?: IllegalStateException("Cannot convert throwable to exception")
            when (ex) {
                is UnknownHostException -> {
                    if (warnEnabled) Logger2.log(Log.WARN, "Network error - unknown host: " + ex.message, null)
                }
                is SocketTimeoutException -> {
                    if (warnEnabled) Logger2.log(Log.WARN, "Network error - socket timeout: " + ex.message, null)
                }
                is JsonConvertException -> {
                    if (warnEnabled) Logger2.log(Log.WARN, "Network error - json serialization failed.", ex)
                }
                else -> {
                    if (warnEnabled) Logger2.log(Log.WARN, "Network error: " + ex.message, ex)
                }
            }
            return null
        }

        val response = throwable.response
        try {
            val content = response.bodyAsText(Charsets.UTF_8)
            // Bodies are decoded only when non-empty and the status is below 500. An empty body or
            // a 5xx status is logged as an invalid error body and yields null.
            if (content.length > 0 && response.status.value < 500) {
                val errorBody: RestError? = try {
                    NetworkJson.json.decodeFromString(RestError.serializer(), content)
                } catch (e: Exception) {
                    logCallError(response, e) { "Failed to parse error body: $content" }
                    // A body that fails to decode is logged with its text, and null is returned.
                    null
                }
                if (errorBody != null) {
                    logCallError(response, IOException("Error response")) { "Error response: $errorBody" }
                }
                return errorBody
            }
            logCallError(response, IOException("Invalid error body.")) { "Invalid error body, status: ${response.status}" }
            return null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val request = response.request
            if (Logger2.isLoggable(Log.ERROR)) {
                Logger2.log(
                    Log.ERROR,
                    "Error on call to: ${request.url}; method: ${request.method}: Failed to read error response.",
                    e,
                )
            }
            return null
        }
    }

    /** Packs the config flags into one byte; bit 6 is only used by protocol version 3. */
    @JvmStatic
    fun packFlags(config: BleDalnoraConfig): Byte {
        val flags = ((if (config.primaryFlag) 128 else 0) or
            (if (config.secondaryFlag) 32 else 0) or
            (if (config.tertiaryFlag) 4 else 0)).toByte()
        // With all four flags set under protocol 3: 128 | 64 | 32 | 4 = 228, which toByte() stores
        // as -28. Under any other protocol extendedFlag is ignored and the same config gives 164,
        // stored as -92.
        if (config.protocolVersion() == 3) {
            return (flags.toInt() or (if (config.extendedFlag) 64 else 0)).toByte()
        }
        return flags
    }

    @Composable
    @JvmStatic
    fun rememberScaledDimension(layoutState: w1.s1_2, value: Int): Dp {
        val offset = layoutState.e
        val size = remember { mutableIntStateOf(value) }
        // A stored 0 is replaced by the base value before shrinking.
        if (size.intValue == 0) {
            size.intValue = value
        }
        // An offset of Int.MAX_VALUE counts as nothing consumed. The offset is subtracted from the
        // base value on each recomposition, so base 100 with offset 10 gives 90.
        val consumed = if (offset.intValue == Int.MAX_VALUE) 0 else offset.intValue
        // Shrinks by the consumed offset, but never below three quarters of the base value.
        val scaled = Math.max(value - consumed, (value * 0.75f).toInt())
        return with(LocalDensity.current) { scaled.toDp() }
    }

