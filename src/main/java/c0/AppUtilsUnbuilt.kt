// Members of c0.AppUtils moved unchanged out of c0/AppUtils.kt so its onboarding landing screen can compile: the
// other screens and helpers wait on names that no file of the tree holds (RealmChipolo, NetChipolo, AssistantSource,
// AnimationProperties, Component, collectAsUiState...). Left out of the build until those exist.

package c0

import android.content.Context
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.layout.k0_2
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.b_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.e2_2
import androidx.compose.runtime.j2_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.remember
import androidx.compose.runtime.u_2
import androidx.compose.runtime.w_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import assistant.AssistantSource
import base.UtilityContract
import net.dalnora.app.R
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.b5_2
import components.Component
import com.google.firebase.components.ComponentFactory
import components.Dependency
import app.bonding.state.DeviceConnection
import app.database.AnimationProperties
import app.database.AnimationSizeElement
import device.DalnoraDevice
import dimens.Dimens
import executor.DirectExecutor
import executor.HandlerScheduledExecutor
import executor.HighPriorityExecutor
import executor.IoExecutor
import executor.MainThreadExecutor
import feature.FeatureUiState
import feature.FeatureViewModel
import groups.GroupInfo
import groups.GroupInfoMap
import host.ScreenHost
import illustration.LandingIllustrationState
import images.imageWithOverlays
import invites.isAwaitingAcceptance
import io.realm.i1_2
import io.realm.internal.z_2
import items.Item
import java.util.Date
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import app.compose.ui.AppText
import landing.LandingIllustration
import landing.screenBackground
import location.DalnoraLocation
import messages.IdentifiedMessage
import net.dalnora.app.feedback.mandrill.Message
import navigation.Navigator
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import network.NetChipolo
import network.NetLocation
import network.NetOwnerPosition
import okhttp3.Response
import okhttp3.internal.UnreadableResponseBody
import org.koin.androidx.compose.koinViewModel
import overlay.ImageOverlay
import app.permissions.PermissionState
import app.util.versioning.LibraryVersion
import platform.VersionExtractor
import product.ChipoloProductImage
import protocol.Command
import resources.rememberLandingIllustrationState
import scrolling.verticalScrollbar
import settings.DeviceSetting
import shared.FeatureScreen
import shared.animateCompositionAsState
import shared.logError
import shared.textOverlay
import sharing.ItemSharedState
import sharing.hasTrackingState
import spacing.actionButtonsPadding
import storage.RealmChipolo
import storage.RealmChipoloLocation
import storage.RealmOwnerPosition
import storage.RealmTrackerInfo
import app.theme2.LocalDalnoraColors as LocalAppColors
import app.theme2.LocalDalnoraTypography as LocalAppTypography
import theme.bold
import theme.regular
import tracing.GroupTraceBuilder
import tracker.TrackerInfo
import widgets.ActionButtons
import widgets.collectAsUiState

// From AppUtils' companion object:
        @JvmStatic
        fun parseAssistantSource(source: String): AssistantSource {
            // Matching is exact and case-sensitive, so "Alexa" throws.
            return when (source) {
                "google_assistant" -> AssistantSource.GOOGLE_ASSISTANT
                "alexa" -> AssistantSource.ALEXA
                "siri" -> AssistantSource.SIRI
                else -> {
                    throw IllegalArgumentException("Unsupported source: $source")
                }
            }
        }

        /**
         * Returns the keys whose state is neither granted nor showing a rationale
         * and that pass [isRelevant].
         */
        @JvmStatic
        fun Map<String, PermissionState?>.filterDeniedPermissions(isRelevant: (String) -> Boolean): ArrayList<String> {
            // Every state in the map must be non-null. A null value makes the non-null assertion
            // throw NullPointerException.
            val deniedPermissions = filter { (_, state) ->
                !state?.isGranted!! && state?.shouldShowRationale != true
            }
            // The result keeps the map's iteration order.
            return deniedPermissions.keys.filterTo(ArrayList()) { isRelevant(it) }
        }

        @JvmStatic
        @Composable
        fun permissionPopupImage(label: String): ImageBitmap {
            val overlays = arrayOf<ImageOverlay>(
                textOverlay(label.uppercase(Locale.ROOT), 0.5f, 0.625f, 0.55f, true),
            )
            return imageWithOverlays(R.drawable.permission_popup_template_with_buttons_and_instructions, overlays)
        }

        /**
         * Sends the first two bytes of every setting as a single command.
         */
        @JvmStatic
        suspend fun writeSettings(connection: DeviceConnection, settings: ArrayList<DeviceSetting>): Any? {
            val payload = ArrayList<Byte>()
            for (setting in settings) {
                // Only the first two bytes of each encoded value are sent. An encoding shorter
                // than two bytes makes the indexing below throw.
                val bytes = d_2.J(setting.value)
                // The payload holds two bytes per setting, in list order. For example, three
                // settings give six bytes, and an empty list still sends a command with an empty
                // payload.
                payload.addAll(List(2) { bytes[it] })
            }
            val command = Command(2.toByte(), payload.toByteArray())
            // The original settings list travels with the command alongside the flattened payload.
            return coroutineScope { connection.send(command, settings) }
        }

        /**
         * Replaces the body with one that keeps its content type and length but can't be read.
         */
        @JvmStatic
        fun Response.stripBody(): Response {
            return newBuilder()
                .body(UnreadableResponseBody(body.contentType(), body.contentLength()))
                .build()
        }

        @JvmStatic
        fun createDalnora(netDalnora: NetChipolo): RealmChipolo {
            val dalnora = RealmChipolo(0)
            // The id is set here because updateDalnora never assigns dalnora.id.
            dalnora.id = netDalnora.id
            updateDalnora(netDalnora, dalnora)
            return dalnora
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            // Each byte becomes two lowercase hex digits, and a negative byte is formatted as its
            // unsigned value. For example, {0x0A, -1} gives "0aff", and an empty array gives "".
            return bytes.joinToString("") { "%02x".format(it) }
        }

        /**
         * Builds the trace of a group and its parents while reading the slot table.
         */
        @JvmStatic
        fun collectReaderTrace(reader: j2_2, group: Int, data: Int?): ArrayList<Any?> {
            var groupData: Any? = data
            val builder: k0_2 = GroupTraceBuilder(reader)
            var current = group
            var parent = reader.q(current)
            var anchor: b_2 = reader.a(current)
            // The loop keeps moving to the next value obtained through reader.q and ends once that
            // value is negative. The first entry gets data, and each later entry gets the anchor
            // of the group visited just before it.
            while (current >= 0) {
                val node = if (reader.k(current)) reader.p(reader.b, current) else n_2.a
                builder.R(reader.i(current), node, reader.a.j(current), groupData)
                if (parent >= 0) {
                    val parentAnchor = reader.a(parent)
                    val grandParent = reader.q(parent)
                    val previousAnchor = anchor
                    anchor = parentAnchor
                    current = parent
                    parent = grandParent
                    groupData = previousAnchor
                    continue
                }
                // Here parent is negative, so this assignment ends the loop.
                current = parent
                groupData = anchor
            }
            @Suppress("UNCHECKED_CAST")
            return builder.Y as ArrayList<Any?>
        }

        @JvmStatic
        fun saveLocation(
            dalnora: RealmChipolo,
            dalnoraId: Long,
            netLocation: NetLocation?,
        ) {
            // A missing location leaves any stored location untouched; it is not cleared.
            if (netLocation == null) return

            var realmLocation = dalnora.location
            // A new object is built only when none is attached. If the dalnora belongs to a realm,
            // the non-null result of realm.T replaces it, so the fields below are written on that
            // object.
            if (realmLocation == null) {
                realmLocation = RealmChipoloLocation()
                realmLocation.id = dalnoraId
                val realm = dalnora.realm
                if (realm != null) {
                    val managedLocation = realm.T(realmLocation) as RealmChipoloLocation?
                    if (managedLocation != null) {
                        realmLocation = managedLocation
                    }
                }
            }
            // Every field is overwritten from the network copy, including ones that are unchanged.
            realmLocation.latitude = netLocation.latitude
            realmLocation.longitude = netLocation.longitude
            realmLocation.altitude = netLocation.altitude
            realmLocation.speed = netLocation.speed
            realmLocation.accuracy = netLocation.accuracy
            realmLocation.verticalAccuracy = netLocation.verticalAccuracy
            realmLocation.trippedTime = netLocation.trippedTime
            realmLocation.timestamp = netLocation.timestamp

            dalnora.location = realmLocation
        }

        @JvmStatic
        fun updateDalnora(
            netDalnora: NetChipolo,
            dalnora: RealmChipolo,
        ) {
            dalnora.apply {
                hardwareVersion = netDalnora.hardwareVersion
                dalnoraId = netDalnora.dalnoraId
                productId = netDalnora.productId
                mac = netDalnora.mac
                probabilityBucket = netDalnora.probabilityBucket
                dateMade = netDalnora.dateMade
                dateActivated = netDalnora.dateActivated
                dateUnregistered = netDalnora.dateUnregistered
                // Only the low 8 bits are kept. For example, 300 becomes 44 and -1 becomes 255.
                notRegisteredCounter = (netDalnora.notRegisteredCounter.toInt() and 0xff).toShort()
                barcode = netDalnora.barcode
                lastEncounter = netDalnora.lastEncounter
                beacon = netDalnora.beacon
                backgroundColor = netDalnora.backgroundColor
                buttonRemapForODalnora = netDalnora.buttonRemapForODalnora
                dalnoraLatitudeCloud = netDalnora.dalnoraLatitudeCloud
                dalnoraLongitudeCloud = netDalnora.dalnoraLongitudeCloud
                dalnoraLatitudeOwner = netDalnora.dalnoraLatitudeOwner
                dalnoraLongitudeOwner = netDalnora.dalnoraLongitudeOwner
                ownerLatitudeCloud = netDalnora.ownerLatitudeCloud
                notifyWheNotRegistered = netDalnora.notifyWheNotRegistered
                ownerLongitudeCloud = netDalnora.ownerLongitudeCloud
                autoBeepPeriod = netDalnora.autoBeepPeriod
                autoBeeping = netDalnora.autoBeeping
                autoBeepBeepDuration = netDalnora.autoBeepBeepDuration
                dalnoraType = 1.toShort() // Note: Hardcoded dalnoraType to 1.
                senseForChipCloud = netDalnora.senseForChipCloud
            }
            // Location, tracker info and owner position are all keyed by the server id, the same
            // value createDalnora assigns to dalnora.id.
            val dalnoraId = netDalnora.id
            saveLocation(dalnora, dalnoraId, netDalnora.location)
            saveTrackerInfo(dalnora, dalnoraId, netDalnora.trackerInfo)
            saveOwnerPosition(dalnora, dalnoraId, netDalnora.ownerPosition)
        }

        @JvmStatic
        fun saveTrackerInfo(
            dalnora: RealmChipolo,
            dalnoraId: Long,
            trackerInfo: TrackerInfo?,
        ) {
            // A null argument leaves stored tracker info as it is. Deletion happens only in the
            // branch below.
            if (trackerInfo == null) return

            val managedTrackerInfo: RealmTrackerInfo?
            if (hasTrackingState(trackerInfo)) {
                var realmTrackerInfo = dalnora.trackerInfo
                if (realmTrackerInfo == null) {
                    realmTrackerInfo = RealmTrackerInfo()
                    realmTrackerInfo.id = dalnoraId
                    val realm = dalnora.realm
                    if (realm != null) {
                        val managedInfo = realm.T(realmTrackerInfo) as RealmTrackerInfo?
                        if (managedInfo != null) {
                            realmTrackerInfo = managedInfo
                        }
                    }
                }
                // trackingSharedState must be non-null here, or the assertion throws.
                realmTrackerInfo.trackingSharedState = trackerInfo.trackingSharedState!!
                realmTrackerInfo.timeSinceLastPush = trackerInfo.timeSinceLastPush
                realmTrackerInfo.batteryLevel = trackerInfo.batteryLevel
                realmTrackerInfo.trackerSignal = trackerInfo.trackerSignal
                realmTrackerInfo.dalnoraTransmitPower = trackerInfo.dalnoraTransmitPower
                realmTrackerInfo.dalnoraCountForTal = trackerInfo.dalnoraCountForTal
                realmTrackerInfo.protocolVersion = trackerInfo.protocolVersion
                managedTrackerInfo = realmTrackerInfo
            } else {
                // Only objects managed by Realm can be deleted from it.
                val existingInfo: i1_2? = dalnora.trackerInfo
                existingInfo?.takeIf { it is z_2 }?.o()
                // With no tracking state, the dalnora ends up with no tracker info at all.
                managedTrackerInfo = null
            }

            dalnora.trackerInfo = managedTrackerInfo
        }

        @JvmStatic
        fun saveOwnerPosition(
            dalnora: RealmChipolo,
            dalnoraId: Long,
            netOwnerPosition: NetOwnerPosition?,
        ) {
            // A missing owner position leaves the stored one untouched.
            if (netOwnerPosition == null) return

            var ownerPosition = dalnora.ownerPosition
            if (ownerPosition == null) {
                ownerPosition = RealmOwnerPosition()
                ownerPosition.id = dalnoraId
                val realm = dalnora.realm
                if (realm != null) {
                    val managedPosition = realm.T(ownerPosition) as RealmOwnerPosition?
                    if (managedPosition != null) {
                        ownerPosition = managedPosition
                    }
                }
            }
            ownerPosition.batteryLevel = netOwnerPosition.batteryLevel
            ownerPosition.latitude = netOwnerPosition.latitude
            ownerPosition.longitude = netOwnerPosition.longitude
            ownerPosition.accuracy = netOwnerPosition.accuracy
            dalnora.ownerPosition = ownerPosition
        }

        /**
         * Replaces each "%s" with the next argument; arguments left over are appended in square brackets.
         */
        @JvmStatic
        fun lenientFormat(formatString: String, vararg args: Any?): String {
            // The size is only an initial capacity guess of 16 characters per argument. The
            // builder grows as needed.
            val builder = StringBuilder(formatString.length + args.size * 16)
            var i = 0
            var formatPos = 0
            while (i < args.size) {
                // Placeholders are matched literally and only while arguments remain. For example,
                // ("a=%s b=%s", 1) gives "a=1 b=%s".
                val placeholderStart = formatString.indexOf("%s", formatPos)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(formatString, formatPos, placeholderStart)
                builder.append(safeToString(args[i]))
                // Skips the two characters of "%s".
                formatPos = placeholderStart + 2
                i++
            }
            // The rest of the format string is copied as is, including any unmatched "%s". With no
            // arguments, the result is the format string unchanged.
            builder.append(formatString, formatPos, formatString.length)

            // Add extraneous arguments in square brackets
            if (i < args.size) {
                // The first extra argument opens the bracket and later ones are comma-separated.
                // For example, ("x", 1, 2) gives "x [1, 2]".
                var separator = " ["
                while (i < args.size) {
                    builder.append(separator)
                    builder.append(safeToString(args[i]))
                    i++
                    separator = ", "
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun safeToString(arg: Any?): String {
            if (arg == null) {
                return "null"
            }

            // Only Exception is caught, so an Error thrown by toString still propagates.
            return try {
                arg.toString()
            } catch (e: Exception) {
                val className = arg.javaClass.name
                // identityHashCode is used instead of hashCode, so no overridden method of the
                // failing object runs again.
                val identityHash = Integer.toHexString(System.identityHashCode(arg))
                val rawToString = StringBuilder(className.length + 1 + identityHash.length)
                    .append(className)
                    .append("@")
                    .append(identityHash)
                    .toString()
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $rawToString",
                        e,
                    )
                val exceptionName = e.javaClass.name
                // The capacity is "<" plus " threw " (8 characters) plus ">" (1). The output looks
                // like "<com.example.Foo@1b6d3586 threw java.lang.RuntimeException>".
                StringBuilder(rawToString.length + 8 + exceptionName.length + 1)
                    .append("<")
                    .append(rawToString)
                    .append(" threw ")
                    .append(exceptionName)
                    .append(">")
                    .toString()
            }
        }

        /** Decodes a ZigZag-encoded 32-bit value. */
        @JvmStatic
        fun decodeZigZag32(unsigned: Int): Int {
            // The sign bit of the result comes from the low bit of the input, and the magnitude
            // comes from the remaining bits. For example, 0 gives 0, 1 gives -1, 2 gives 1, 3
            // gives -2 and 4 gives 2.
            return (unsigned ushr 1) xor -(unsigned and 1)
        }

        /** Decodes a ZigZag-encoded 64-bit value. */
        @JvmStatic
        fun decodeZigZag64(unsigned: Long): Long {
            // Same mapping on 64 bits. ushr shifts in a zero, so an input with the top bit set
            // still decodes to a large magnitude rather than staying negative.
            return (unsigned ushr 1) xor -(1L and unsigned)
        }

        @JvmStatic
        @Composable
        fun DalnoraFoundScreen(
            dalnoraProductId: DalnoraProductId,
            chipohardwareRevisionId: Int,
            dalnoraFirmwareRevision: Int,
            onContinueClick: () -> Unit,
            onDismissClick: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .screenBackground()
                    .padding(horizontal = Dimens.spacingLarge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppText(
                    text = stringResource(R.string.DalnoraFound_Title),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = Dimens.spacingLarge,
                            top = Dimens.spacingXLarge,
                            end = Dimens.spacingLarge,
                        ),
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = bold(LocalAppTypography.current.headline),
                )
                val productName = when (dalnoraProductId) {
                    DalnoraProductId.POP -> stringResource(R.string.dalnora_pop)
                    DalnoraProductId.LOOP -> stringResource(R.string.dalnora_loop)
                    DalnoraProductId.LOOP_MERCEDES_BENZ -> stringResource(R.string.dalnora_loop_mercedes_benz)
                    DalnoraProductId.CARD_V2 -> stringResource(R.string.dalnora_card)
                    else -> {
                        // An unknown product logs at ASSERT level and leaves the composable, so
                        // only the title is shown.
                        logError(Log.ASSERT, null, IllegalStateException("Unknown Dalnora product ID: $dalnoraProductId"))
                        return
                    }
                }
                AppText(
                    text = productName.lowercase(),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = Dimens.spacingLarge,
                            top = Dimens.spacingSmall,
                            end = Dimens.spacingLarge,
                        ),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.subtitle,
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScrollbar(rememberScrollState(), LocalAppColors.current.scrollbar)
                        .padding(horizontal = Dimens.spacingLarge),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val imageVerticalPadding = when (dalnoraProductId) {
                        DalnoraProductId.POP, DalnoraProductId.CARD_V2 -> Dimens.spacingXLarge
                        DalnoraProductId.LOOP, DalnoraProductId.LOOP_MERCEDES_BENZ -> Dimens.spacingLarge
                        else -> {
                            logError(Log.ASSERT, null, IllegalStateException("Unknown Dalnora product ID: $dalnoraProductId"))
                            // Returning here also skips the image, description and buttons for an
                            // unknown product.
                            return
                        }
                    }
                    ChipoloProductImage(
                        dalnoraProductId,
                        Color(chipohardwareRevisionId),
                        Color(dalnoraFirmwareRevision),
                        Modifier.padding(vertical = imageVerticalPadding),
                    )
                    AppText(
                        text = stringResource(R.string.SplashScreen_DalnoraFound_Description),
                        textAlign = TextAlign.Center,
                        style = regular(LocalAppTypography.current.body),
                    )
                    ActionButtons(
                        primaryText = stringResource(R.string.Action_Continue),
                        onPrimaryClick = onContinueClick,
                        modifier = Modifier
                            .actionButtonsPadding(0.dp)
                            .navigationBarsPadding(),
                        tertiaryText = stringResource(R.string.Guide_NotInterested),
                        onTertiaryClick = onDismissClick,
                    )
                }
            }
        }


        @JvmStatic
        @Composable
        fun LottieAnimation(
            composition: com.airbnb.lottie.k?,
            progress: () -> Float,
            modifier: Modifier,
            outlineMasksAndMattes: Boolean = false,
            applyOpacityToLayers: Boolean = false,
            applyShadowToLayers: Boolean = true,
            enableMergePaths: Boolean = false,
            renderMode: com.airbnb.lottie.i0_2 = com.airbnb.lottie.i0_2.AUTOMATIC,
            maintainOriginalImageBounds: Boolean = false,
            dynamicProperties: AnimationProperties?,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Fit,
            clipToCompositionBounds: Boolean = true,
            clipTextToBoundingBox: Boolean = false,
            fontMap: Map<String, Typeface>? = null,
            asyncUpdates: com.airbnb.lottie.a_2 = com.airbnb.lottie.a_2.AUTOMATIC,
            safeMode: Boolean = false,
        ) {
            // The drawable and matrix are remembered so they are not reallocated on every
            // recomposition or frame.
            val drawable = remember { com.airbnb.lottie.y_2() }
            val matrix = remember { Matrix() }
            // Keyed on composition, so a new composition starts with no applied properties.
            val appliedDynamicProperties = remember(composition) { mutableStateOf<AnimationProperties?>(null) }

            // Nothing to draw until a composition with a duration is available.
            if (composition == null || composition.b() == 0.0f) {
                Box(modifier)
                return
            }

            val bounds = composition.k
            val context: Context = LocalContext.current
            Canvas(modifier = modifier.then(AnimationSizeElement(bounds.width(), bounds.height()))) {
                drawIntoCanvas { canvas ->
                    // The drawable gets the composition, the dynamic properties (swapped only when
                    // they change) and the progress, read here at draw time.
                    drawable.setComposition(composition)
                    if (dynamicProperties !== appliedDynamicProperties.value) {
                        appliedDynamicProperties.value?.removeFrom(drawable)
                        dynamicProperties?.addTo(drawable)
                        appliedDynamicProperties.value = dynamicProperties
                    }
                    drawable.progress = progress()
                    matrix.reset()
                    // The scale is computed per axis and does not preserve aspect ratio. For
                    // example, bounds of 200x100 drawn into 400x400 scale by 2 horizontally and 4
                    // vertically.
                    matrix.preScale(size.width / bounds.width(), size.height / bounds.height())
                    val nativeCanvas = canvas.nativeCanvas
                    // Save and restore keep the matrix from affecting anything drawn on this
                    // canvas afterwards.
                    nativeCanvas.save()
                    nativeCanvas.concat(matrix)
                    drawable.draw(nativeCanvas)
                    nativeCanvas.restore()
                }
            }
        }

        @JvmStatic
        @Composable
        fun LottieAnimationWrapper(
            composition: com.airbnb.lottie.k?,
            modifier: Modifier,
            isPlaying: Boolean = true,
            iterations: Int,
            enableMergePaths: Boolean = false,
            dynamicProperties: AnimationProperties?,
            contentScale: ContentScale,
        ) {
            val progressState = animateCompositionAsState(composition, isPlaying, null, iterations)
            // The lambda is remembered per state, so the progress value is read when called, not
            // captured during recomposition.
            val progress = remember(progressState) { { progressState.value } }

            LottieAnimation(
                composition = composition,
                progress = progress,
                modifier = modifier,
                outlineMasksAndMattes = false,
                applyOpacityToLayers = false,
                applyShadowToLayers = true,
                enableMergePaths = enableMergePaths,
                renderMode = com.airbnb.lottie.i0_2.AUTOMATIC,
                maintainOriginalImageBounds = false,
                dynamicProperties = dynamicProperties,
                alignment = Alignment.Center,
                contentScale = contentScale,
                clipToCompositionBounds = true,
                clipTextToBoundingBox = false,
                fontMap = null,
                asyncUpdates = com.airbnb.lottie.a_2.AUTOMATIC,
                safeMode = false,
            )
        }

        @JvmStatic
        @Composable
        fun FeatureRoute(
            navigator: Navigator,
            host: ScreenHost,
        ) {
            val viewModel: FeatureViewModel = koinViewModel()
            val uiState: FeatureUiState = viewModel.uiState.collectAsUiState().value
            // A new callback is created only when the navigator or view model changes.
            val onAction = remember(navigator, viewModel) { { viewModel.onAction(navigator) } }

            FeatureScreen(uiState, onAction, host)
        }

        /**
         * Waits for a pointer event that presses the secondary button and in which every change went down.
         */
        @JvmStatic
        suspend fun AwaitPointerEventScope.awaitSecondaryButtonDown(): PointerInputChange {
            while (true) {
                // Events that do not match are skipped. The loop ends only by returning a match or
                // by cancellation of the surrounding coroutine.
                val event = awaitPointerEvent(PointerEventPass.Main)
                if (event.buttons.isSecondaryPressed && event.changes.all { it.changedToDown() }) {
                    return event.changes[0]
                }
            }
        }

        /**
         * Builds the trace of a group and its parents while writing the slot table.
         */
        @JvmStatic
        fun collectWriterTrace(writer: n2_2, data: Int?, group: Int, parentGroup: Int?): List<Any?> {
            var groupData: Any? = data
            if (!writer.w && writer.p() != 0) {
                val builder: k0_2 = GroupTraceBuilder(writer)
                var parent: Int
                if (parentGroup != null) {
                    parent = parentGroup
                } else {
                    parent = writer.v
                    if (parent < 0) {
                        parent = writer.E(writer.b, group)
                    }
                }
                if (data == null) {
                    // A missing data argument is replaced by a computed index plus the group's
                    // dataOffset. When the info map has no entry for the group, the offset is 0.
                    val dataIndex = writer.i - writer.N(writer.b, writer.r(group))
                    val infoMap: GroupInfoMap? = writer.s
                    val info = infoMap?.get(group) as GroupInfo?
                    val dataOffset = info?.dataOffset ?: 0
                    groupData = dataIndex + dataOffset
                }
                var current = group
                // Every group takes five ints in the groups array.
                val address = writer.r(current) * 5
                val groups = writer.b
                var key: Int
                // When the group's record would start past the end of the groups array, the walk
                // starts one level up. It uses the parent's key and index instead.
                if (address < groups.size) {
                    key = writer.s(current)
                } else {
                    val grandParent = if (parent >= 0) writer.E(groups, parent) else parent
                    key = writer.s(parent)
                    current = parent
                    parent = grandParent
                }
                while (current >= 0) {
                    val slot = writer.r(current)
                    // Bit 0x20000000 of the group's second int decides whether writer.t supplies
                    // the node. Otherwise n_2.a is used.
                    val node = if ((writer.b[slot * 5 + 1] and 0x20000000) != 0) writer.t(current) else n_2.a
                    builder.R(key, node, writer.O(current), groupData)
                    groupData = writer.b(current)
                    if (parent >= 0) {
                        val grandParent = writer.E(writer.b, parent)
                        key = writer.s(parent)
                        current = parent
                        parent = grandParent
                        continue
                    }
                    current = parent
                }
                @Suppress("UNCHECKED_CAST")
                return builder.Y as ArrayList<Any?>
            }
            return emptyList()
        }

        @JvmStatic
        fun libraryVersionComponent(name: String, version: String): Component {
            val libraryVersion = LibraryVersion(name, version)
            val builder = Component.builder(LibraryVersion::class.java)
            builder.type = 1
            // The factory ignores the container and returns the same LibraryVersion every time.
            builder.factory = ComponentFactory { _ -> libraryVersion }
            return builder.build()
        }

        @JvmStatic
        fun directExecutor(): DirectExecutor {
            // Fast path without locking once the instance exists.
            val current = DirectExecutor.instance
            if (current != null) {
                return current
            }
            synchronized(DirectExecutor::class.java) {
                // Checking again inside the lock means concurrent first callers still create only
                // one instance.
                if (DirectExecutor.instance == null) {
                    DirectExecutor.instance = DirectExecutor(0)
                }
            }
            return DirectExecutor.instance
        }

        /**
         * Finds the group under [start]..[end] that holds the composition context of [context].
         */
        @JvmStatic
        fun findContextGroup(reader: j2_2, context: w_2, start: Int, end: Int): Int? {
            val groups = reader.b
            var group = start
            while (true) {
                var reference: p_2? = null
                if (group >= end) {
                    // The range is exhausted, so there is no match. A start that is already at or
                    // past end returns null right away.
                    return null
                }
                // The fourth int of the group's five-int record is added to the group index to
                // give next. The scan resumes at next, and anything nested lies between group + 1
                // and next.
                val next = groups[group * 5 + 3] + group
                if (reader.j(group) && reader.i(group) == 206 && reader.p(groups, group) == u_2.e) {
                    val holder = reader.h(group, 0) as? e2_2
                    val value: d2_2? = holder?.a
                    if (value is p_2) {
                        reference = value
                    }
                    if (reference != null && reference.X == context) {
                        return group
                    }
                }
                // Recursion covers only the range from group + 1 up to next. Stack depth therefore
                // follows nesting depth, and a match deeper in the tree is returned before later
                // siblings are scanned.
                if (reader.d(group)) {
                    group++
                    val found = findContextGroup(reader, context, group, next)
                    if (found != null) {
                        return found
                    }
                }
                group = next
            }
        }

        @JvmStatic
        fun libraryVersionComponentFromContext(name: String, extractor: VersionExtractor): Component {
            val builder = Component.builder(LibraryVersion::class.java)
            builder.type = 1
            // Context is declared as a required dependency, so the container can supply it when
            // the factory runs.
            builder.add(Dependency.required(Context::class.java))
            // The version is extracted each time the factory is invoked.
            builder.factory = ComponentFactory { container ->
                LibraryVersion(name, extractor.extract(container.get(Context::class.java)))
            }
            return builder.build()
        }

        @JvmStatic
        fun WorkSpec.generationalId(): WorkGenerationalId {
            return WorkGenerationalId(id, generation)
        }

        @JvmStatic
        fun DragAndDropEvent.dragPosition(): Offset {
            val dragEvent = toAndroidDragEvent()
            return Offset(dragEvent.x, dragEvent.y)
        }

        @JvmStatic
        fun containsNonWhitespace(text: String): Boolean {
            if (!text.isEmpty()) {
                for (i in 0 until text.length) {
                    if (!Character.isWhitespace(text[i])) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun hideKeyboard(activity: androidx.fragment.app.FragmentActivity, view: View) {
            try {
                val inputMethodManager = activity.getSystemService(InputMethodManager::class.java)
                // A detached view has no window token, and then nothing is done.
                if (view.windowToken != null && inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            } catch (e: Exception) {
                // Hiding the keyboard is best effort.
            }
        }

        @JvmStatic
        fun ioExecutor(): IoExecutor {
            val current = IoExecutor.instance
            if (current != null) {
                return current
            }
            synchronized(IoExecutor::class.java) {
                if (IoExecutor.instance == null) {
                    IoExecutor.instance = IoExecutor(0)
                }
            }
            return IoExecutor.instance
        }

        @JvmStatic
        fun highPriorityExecutor(): HighPriorityExecutor {
            val current = HighPriorityExecutor.instance
            if (current != null) {
                return current
            }
            synchronized(HighPriorityExecutor::class.java) {
                if (HighPriorityExecutor.instance == null) {
                    HighPriorityExecutor.instance = HighPriorityExecutor()
                }
            }
            return HighPriorityExecutor.instance
        }

        /**
         * A newer location wins when both are older than 30 seconds apart from the target
         * and it is clearly fresher; otherwise the more accurate one wins.
         */
        @JvmStatic
        fun DalnoraLocation.isBetterThan(otherLocation: DalnoraLocation, targetTimestamp: Date): Boolean {
            val accuracy = this.accuracy
            val otherAccuracy = otherLocation.accuracy
            val threshold = 30.seconds
            // Both ages are measured against targetTimestamp and compared as Durations against the
            // 30-second threshold.
            val age = b5_2.p(this.timestamp, targetTimestamp)
            val otherAge = b5_2.p(otherLocation.timestamp, targetTimestamp)
            // The ratio of the two durations is a Double. With age 10s and otherAge 20s the ratio
            // is 0.5, so this location counts as significantly newer. With 15s against 20s the
            // ratio is 0.75, so it does not.
            val isSignificantlyNewer = age < otherAge && age / otherAge < 0.7
            // When both ages are under 30 seconds, freshness is ignored and only accuracy decides.
            // The smaller accuracy value wins, and a tie returns false.
            if (age < threshold && otherAge < threshold) {
                return accuracy < otherAccuracy
            }
            if (isSignificantlyNewer) {
                return true
            }
            return accuracy < otherAccuracy
        }

        @JvmStatic
        fun Item.isShareExpired(itemSharedState: ItemSharedState): Boolean {
            if (isAwaitingAcceptance(itemSharedState)) {
                val share = this.share
                // Accepted shares never count as expired here. A share with no expiry date never
                // expires.
                if (share.acceptedAt == null) {
                    val expiresAt = share.expiresAt
                    // Expiry is checked against the device's current clock.
                    if (expiresAt != null && expiresAt.before(Date())) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun Message.isSameMessage(otherMessage: Message): Boolean {
            // Objects of different classes never match. Two messages of the same class that are
            // not IdentifiedMessage both have null ids, so they always match.
            if (javaClass == otherMessage.javaClass) {
                val id = (this as? IdentifiedMessage)?.id
                val otherId = (otherMessage as? IdentifiedMessage)?.id
                if (id == otherId) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun DalnoraDevice.isConnected(): Boolean {
            return getConnection() != null
        }

        @JvmStatic
        fun mainThreadExecutor(): HandlerScheduledExecutor {
            val current = MainThreadExecutor.instance
            if (current != null) {
                return current
            }
            synchronized(MainThreadExecutor::class.java) {
                if (MainThreadExecutor.instance == null) {
                    // Tasks posted through this executor run on the main thread's looper.
                    MainThreadExecutor.instance = HandlerScheduledExecutor(Handler(Looper.getMainLooper()))
                }
            }
            return MainThreadExecutor.instance
        }
