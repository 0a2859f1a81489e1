package app.pairing

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.x3_2
import app.share.ShareSheet
import app.dalnora.add.AddNavHostContent
import hs.SpacingLarge
import hs.SpacingMedium
import hs.SpacingSmall
import kotlin.math.cos
import kotlin.math.sin
import kotlin.time.Duration.Companion.seconds
import app.dalnora.setup.PairingErrorSheet
import app.theme2.LocalDalnoraColors as LocalAppColors
import app.theme2.LocalDalnoraTypography as LocalAppTypography
import app.theme2.toTextStyle
import app.theme2.AppColors
import component.LocatedDeviceInfo
import app.model6.PairingCancelled
import app.model6.PairingFailed
import app.model6.PairingInProgress
import app.model6.PairingSucceeded
import app.model6.PairingViewModel
import app.model6.WaitingForConfirmation
import app.device4.screenBackground
import app.compose.ui.BodyText
import app.compose.ui.ModalSheet
import app.compose.ui.Title

/**
 * A Composable function that renders the correct status content based on the provided [LocatedDeviceInfo].
 *
 * @param locatedDeviceInfo the [LocatedDeviceInfo] to display the status content for.
 * @param onBackClick Callback triggered when the user taps the back button.
 * @param onSuccessAnimationEnded A callback that is called when the success animation ends.
 */
@Composable
fun PairingStatusContent(
    locatedDeviceInfo: LocatedDeviceInfo,
    onBackClick: () -> Unit,
    onSuccessAnimationEnded: () -> Unit,
) {
    val currentPairingState = locatedDeviceInfo.status
    val bitmapInfo = locatedDeviceInfo.bitmapInfo

    // Failed and cancelled states have no message. Only WaitingForConfirmation has a countdown.
    val (status, message, countdown) = when (currentPairingState) {
        is PairingInProgress -> {
            Triple(
            DalnoraStatus.InProgress,
            stringResource(R.string.AddDalnora_Setup_PairingMessage),
            null,
            )
        }

        is WaitingForConfirmation -> {
            val messageText = stringResource(
                if (currentPairingState.isShakeConfirmation) {
                    R.string.AddDalnora_OverrideShakeConfirmDescription
                } else {
                    R.string.AddDalnora_OverrideButtonConfirmDescription
                }
            )
            // inWholeSeconds truncates, so 4.9 s remaining shows as 4.
            val timeRemaining: Int = currentPairingState.timeRemaining.inWholeSeconds.toInt()
            Triple(
            DalnoraStatus.InProgress,
            messageText,
            timeRemaining
            )
        }

        is PairingSucceeded -> Triple(
            DalnoraStatus.Success,
            stringResource(R.string.AddDalnora_Setup_SuccessMessage),
            null,
        )

        is PairingFailed, is PairingCancelled -> Triple(
            DalnoraStatus.Stopped,
            null,
            null,
        )
    }

    Column(
        modifier = Modifier
            .screenBackground()
            .fillMaxSize()
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header height in pixels. It is 0 until the title is first measured, so the first frame
        // has only topPadding at the bottom.
        var headerHeight by remember { mutableIntStateOf(0) }

        Title(
            stringResource(R.string.AddDalnora_Setup_PairingTitle),
            onBackClick,
            Modifier.onSizeChanged { headerHeight = it.height },
        )

        val topPadding = SpacingLarge
        // The bottom padding mirrors the header so that the content stays centered on the screen
        val bottomPadding = with(LocalDensity.current) { headerHeight.toDp() } + topPadding

        PairingMessageContent(
            pairAnimationState = status,
            modifier = Modifier.fillMaxSize().padding(top = topPadding, bottom = bottomPadding),
            message = message,
            color = bitmapInfo?.let {
                Color(it.color)
            },
            bitmap = bitmapInfo?.bitmap,
            countdown = countdown,
            onSuccessAnimationEnded = onSuccessAnimationEnded,
        )
    }
}

/** A Composable function that displays an orbiting circle animation.
 *
 * @param state The state of the animation.
 * @param onSuccessAnimationEnded A callback that is called when the success animation ends.
 * @param modifier The [Modifier] to apply to the layout container.
 * @param color Optional color value of the ring behind the bitmap.
 * @param bitmap Optional [Bitmap] to be displayed at the center of the ring.
 * @param orbitingCircleColor The color of the circle orbiting around the ring.
 */
@Composable
private fun OrbitingCircleAnimation(
    state: DalnoraStatus,
    onSuccessAnimationEnded: () -> Unit,
    modifier: Modifier,
    color: Color?,
    bitmap: Bitmap?,
    orbitingCircleColor: Color = Color((LocalAppColors.current as AppColors).primary.toULong()),
) {
    val defaultRingColor = Color((LocalAppColors.current as AppColors).accent.toULong())
    // Once a non-null color has been set it stays. A later null color never brings the ring back
    // to the default accent.
    var targetRingColor by remember { mutableStateOf(color ?: defaultRingColor) }
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    // The ring only follows the device color while the screen is resumed
    if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED) && color != null) {
        targetRingColor = color
    }
    val ringColor by animateColorAsState(targetValue = targetRingColor, animationSpec = tween())

    val transition = rememberInfiniteTransition(label = "Orbiting circle")
    // One full turn every 2.5 s, which is 144° per second. Restarting at 0 shows no jump because
    // 360° and 0° are the same position.
    val orbitAngle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2.5.seconds.inWholeMilliseconds.toInt(),
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "Orbiting circle angle",
    )
    // The orbiting circle fades out instead of vanishing when pairing succeeds or stops.
    val orbitingCircleAlpha by animateFloatAsState(
        targetValue = if (state == DalnoraStatus.InProgress) 1f else 0f,
        label = "OrbitingCircleAlpha",
    )

    val animationSize = 260.dp
    val ringRadius = 100.dp

    Box(
        modifier = modifier
            .size(animationSize)
            .drawBehind {
                val ringRadiusPx = ringRadius.toPx()
                // The orbiting circle fills the gap between the ring and the edge of the animation
                val orbitingCircleRadiusPx = (animationSize / 2 - ringRadius).toPx() / 2
                drawCircle(color = ringColor, radius = ringRadiusPx)

                // Angle 0 is at the right of the ring. The canvas y axis grows downward, so
                // increasing angles move clockwise.
                val angleRadians = Math.toRadians(orbitAngle.toDouble())
                // The orbiting circle's center sits 115dp from the middle (100dp ring plus 15dp
                // radius), so its outer edge reaches 130dp, exactly half of the 260dp box.
                val orbitDistance = ringRadiusPx + orbitingCircleRadiusPx
                drawCircle(
                    color = orbitingCircleColor,
                    radius = orbitingCircleRadiusPx,
                    center = center + Offset(
                        (cos(angleRadians) * orbitDistance).toFloat(),
                        (sin(angleRadians) * orbitDistance).toFloat(),
                    ),
                    alpha = orbitingCircleAlpha,
                )
            },
    ) {
        if (state == DalnoraStatus.Success) {
            // Uses the target color instead of the animated ringColor, so the mark's contrast is
            // chosen for the final ring color, not an in-between frame.
            val ringArgb = targetRingColor.toArgb()
            // Weighted luma scaled to 0..1. Pure red (255, 0, 0) gives 0.299, so 1 - 0.299 = 0.701
            // and the mark is white. White (255, 255, 255) gives 1.0, so the mark is black.
            val luminance = (
                0.299 * android.graphics.Color.red(ringArgb) +
                    0.587 * android.graphics.Color.green(ringArgb) +
                    0.114 * android.graphics.Color.blue(ringArgb)
                ) / 255
            // Dark rings get a white success mark, light rings a black one
            x3_2.a(
                if (1 - luminance >= 0.5) Color.White else Color.Black,
                onSuccessAnimationEnded,
                Modifier.align(Alignment.Center).padding(SpacingSmall),
            )
        }

        if (bitmap != null) {
            // Converted once per bitmap while this branch stays in composition. A different
            // non-null bitmap passed later is converted again.
            val imageBitmap = remember(bitmap) { bitmap.asImageBitmap() }
            // The image is drawn over the success mark, so it fades out on success to reveal the
            // mark.
            val bitmapAlpha = animateFloatAsState(
                targetValue = if (state != DalnoraStatus.Success) 1f else 0f,
                label = "CircleBitmapAlpha",
            ).value
            Image(
                bitmap = imageBitmap,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(2 * ringRadius),
                alpha = bitmapAlpha,
            )
        }
    }
}

/**
 * A Composable function that displays a pairing animation with a status message.
 *
 * @param pairAnimationState The state of the pairing animation.
 * @param message Optional status message.
 * @param color Optional color value of the ring behind the bitmap.
 * @param bitmap Optional [Bitmap] to be displayed at the center of the ring.
 * @param countdown Optional number of seconds left, shown below the message.
 * @param onSuccessAnimationEnded Optional callback that is called when the success animation ends.
 */
@Composable
private fun PairingMessageContent(
    pairAnimationState: DalnoraStatus,
    modifier: Modifier = Modifier,
    message: String?,
    color: Color?,
    bitmap: Bitmap? = null,
    countdown: Int? = null,
    onSuccessAnimationEnded: (() -> Unit)? = null,
) {
    // Centers the animation and places the messages right below it
    val measurePolicy = remember {
        // Child order matters: the first child is the animation and the second is the message box.
        // Minimum sizes are dropped so the parent's fillMaxSize does not force both children to
        // full size.
        MeasurePolicy { measurables, constraints ->
            val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val animation = measurables[0].measure(childConstraints)
            val messages = measurables[1].measure(childConstraints)
            layout(constraints.maxWidth, constraints.maxHeight) {
                // With maxHeight 1000px and a 260px animation, the animation starts at y = 370 and
                // the messages at y = 630.
                val animationY = (constraints.maxHeight - animation.height) / 2
                animation.placeRelative((constraints.maxWidth - animation.width) / 2, animationY)
                messages.placeRelative((constraints.maxWidth - messages.width) / 2, animationY + animation.height)
            }
        }
    }

    Layout(
        content = {
            OrbitingCircleAnimation(
                state = pairAnimationState,
                onSuccessAnimationEnded = onSuccessAnimationEnded ?: remember { {} },
                modifier = Modifier.padding(horizontal = SpacingMedium),
                color = color,
                bitmap = bitmap,
            )

            Box(
                modifier = Modifier.fillMaxWidth().padding(SpacingLarge),
                contentAlignment = Alignment.TopCenter,
            ) {
                // A null message becomes an empty string, so the old text fades out instead of
                // disappearing. The Column below overlaps this text in the same Box.
                Crossfade(targetState = message ?: "", label = "Message cross-fade") { text ->
                    BodyText(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.body.toTextStyle(),
                    )
                }

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    var lastMessage by remember { mutableStateOf("") }
                    // Null or blank messages do not overwrite the copy, so the countdown keeps its
                    // height while the visible message fades out.
                    if (!message.isNullOrBlank()) {
                        lastMessage = message
                    }
                    // Invisible copy of the last message that reserves its space above the countdown
                    BodyText(
                        text = lastMessage,
                        modifier = Modifier.alpha(0f).fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.body.toTextStyle(),
                    )

                    // A null countdown fades to empty text. The number sits below the invisible
                    // copy of the message.
                    Crossfade(targetState = countdown?.toString() ?: "", label = "Countdown cross-fade") { seconds ->
                        BodyText(
                            text = seconds,
                            textAlign = TextAlign.Center,
                            style = LocalAppTypography.current.body.toTextStyle(),
                        )
                    }
                }
            }
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * A Composable function that displays the pairing process.
 *
 * @param searchAndPairViewModelScope The [NavBackStackEntry] that holds the [PairingViewModel].
 * @param navHostContent Handles the navigation after a successful pairing.
 * @param navController The [NavController] used to leave the screen.
 * @param contactSupportSheet Used when the user asks to contact support.
 * @param shareSheet Passed on to the error sheet.
 */
@Composable
fun SearchAndPairScreen(
    searchAndPairViewModelScope: NavBackStackEntry,
    navHostContent: AddNavHostContent,
    navController: NavController,
    contactSupportSheet: ShareSheet,
    shareSheet: ShareSheet,
) {
    // Scoped to the given back stack entry, so the view model lives as long as that entry and not
    // just this composable.
    val viewModel: PairingViewModel = hiltViewModel(searchAndPairViewModelScope)
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    // Any ui state other than LocatedDeviceInfo leaves no device to pair, so the screen cancels
    // and leaves.
    val locatedDeviceInfo = uiState as? LocatedDeviceInfo

    if (locatedDeviceInfo == null) {
        val currentNavController by rememberUpdatedState(navController)
        // Keyed on a constant, so it runs once each time this branch enters composition, using the
        // latest controller. Cancelling runs before the pop.
        LaunchedEffect(true) {
            viewModel.cancel()
            currentNavController.popBackStack()
        }
        return
    }

    // Back only asks the view model to cancel. The screen is popped by the PairingCancelled branch
    // below once the state reports it.
    BackHandler(onBack = viewModel::cancel)
    // Pairing is cancelled whenever the screen stops being visible, for example when the app goes
    // to the background.
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        viewModel.cancel()
    }

    // Pops once each time the cancelled state is entered, using the latest controller.
    if (locatedDeviceInfo.status == PairingCancelled) {
        val currentNavController by rememberUpdatedState(navController)
        LaunchedEffect(true) {
            currentNavController.popBackStack()
        }
    }

    val clipboardManager = LocalClipboardManager.current

    PairingScaffold(
        locatedDeviceInfo = locatedDeviceInfo,
        onBackClick = viewModel::cancel,
        onSuccessAnimationEnded = { navHostContent.onPairingSucceeded(locatedDeviceInfo, navController) },
        onRetryClick = viewModel::retry,
        onContactSupportClick = { viewModel.contactSupport(contactSupportSheet) },
        shareSheet = shareSheet,
        onCopySerialNumberClick = { serialNumber -> clipboardManager.setText(AnnotatedString(serialNumber)) },
        onCancelClick = viewModel::cancel,
    )
}

/**
 * A Composable function that displays pairing screen.
 *
 * @param locatedDeviceInfo The information about the located device.
 * @param onBackClick Callback triggered when the user taps the back button.
 * @param onSuccessAnimationEnded A callback that is called when the success animation ends.
 * @param onRetryClick Callback triggered when the user taps the "Retry" button.
 * @param onContactSupportClick Callback triggered when the user taps the "Contact Support" button.
 * @param shareSheet Passed on to the error sheet.
 * @param onCopySerialNumberClick Callback triggered when the user taps the "CopySerialNumber"
 * button.
 * @param onCancelClick Callback triggered when the user taps the "Cancel" button.
 */
@Composable
private fun PairingScaffold(
    locatedDeviceInfo: LocatedDeviceInfo,
    onBackClick: () -> Unit,
    onSuccessAnimationEnded: () -> Unit,
    onRetryClick: () -> Unit,
    onContactSupportClick: () -> Unit,
    shareSheet: ShareSheet,
    onCopySerialNumberClick: (String) -> Unit,
    onCancelClick: () -> Unit,
) {
    PairingStatusContent(
        locatedDeviceInfo = locatedDeviceInfo,
        onBackClick = onBackClick,
        onSuccessAnimationEnded = onSuccessAnimationEnded,
    )

    // Non-null only while the status is PairingFailed.
    val pairingError by remember(locatedDeviceInfo.status) {
        derivedStateOf { (locatedDeviceInfo.status as? PairingFailed)?.error }
    }
    // Keeps showing the last error while the sheet hides
    var lastPairingError by remember { mutableStateOf(pairingError) }
    // Never reset to null, so the sheet keeps its last content while it animates closed.
    if (pairingError != null) {
        lastPairingError = pairingError
    }

    // The sheet shows only while pairing has failed. Dismissing it cancels pairing.
    ModalSheet(pairingError != null, onCancelClick) {
        lastPairingError?.let { error ->
            PairingErrorSheet(
                error = error,
                locatedDeviceInfo = locatedDeviceInfo,
                onRetryClick = onRetryClick,
                onContactSupportClick = onContactSupportClick,
                shareSheet = shareSheet,
                onCopySerialNumberClick = onCopySerialNumberClick,
                onCancelClick = onCancelClick,
            )
        }
    }
}
