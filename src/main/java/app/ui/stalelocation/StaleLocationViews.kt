/*
 * Builds a modal bottom sheet for a device whose location is stale. StaleLocationSheet opens the
 * sheet through ModalSheetHelper.show and stacks StaleLocationContent (name, relative last-seen
 * time, optional address, a description and a DirectionsButton) under a CloseButton pinned
 * top-end. The plain directions tap from the content is wrapped so the caller receives the view
 * state's marker position. StaleLocationMap separately draws a fixed GoogleMap centred on the
 * device with a DeviceMarker. Two extension functions turn a credential error type string plus a
 * nullable message into a typed androidx.credentials exception, using a custom exception for any
 * type they don't recognise.
 */
package app.ui.stalelocation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialCustomException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialInterruptedException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCustomException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException
import app.credentials.FrameworkClassParsingException
import app.device.Device
import app.device.DeviceAppearance
import app.location.DeviceLocation
import app.device4.toLatLng
import app.ui.components.ModalSheetHelper
import app.ui.components.TextMedium
import app.ui.components.clickableWithRipple
import app.ui.map.DeviceMarker
import app.ui.theme.AppTheme
import app.ui.theme.LocalColorPalette
import app.util.Dimens
import app.util.formatRelativeTime
import net.dalnora.app.R
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import app.maps.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import java.util.Date

/**
 * Stacks the device's texts in a vertically scrolling column, so they stay reachable when the
 * sheet's height limit is smaller than the content; the divider and DirectionsButton always come
 * last.
 */
@Composable
fun StaleLocationContent(
    deviceDisplayName: String,
    deviceAddress: String?,
    lastSeenDate: Date,
    onDirectionsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        TextMedium(
            text = deviceDisplayName,
            modifier = Modifier.padding(
                start = Dimens.paddingMedium,
                top = Dimens.paddingMedium,
                end = Dimens.paddingMedium
            ),
            color = AppTheme.colors.text,
            style = AppTheme.typography.title
        )
        // The relative phrase from formatRelativeTime fills the single argument of the "last seen"
        // format string, using the Context of the current composition.
        TextMedium(
            text = stringResource(
                id = R.string.DalnoraView_StatusLastSeen_Format,
                LocalContext.current.formatRelativeTime(lastSeenDate)
            ),
            modifier = Modifier.padding(horizontal = Dimens.paddingMedium),
            color = AppTheme.colors.textGray,
            style = AppTheme.typography.h4
        )
        // Both the label and the address line are skipped only for null; an empty string still
        // shows the label with a blank line under it.
        if (deviceAddress != null) {
            TextMedium(
                text = stringResource(id = R.string.StaleLocation_LastKnownAddress) + ":",
                modifier = Modifier.padding(
                    start = Dimens.paddingMedium,
                    top = Dimens.paddingMedium,
                    end = Dimens.paddingMedium
                ),
                color = AppTheme.colors.textGray,
                style = AppTheme.typography.h4
            )
            TextMedium(
                text = deviceAddress,
                modifier = Modifier.padding(horizontal = Dimens.paddingMedium),
                color = AppTheme.colors.textGray,
                style = AppTheme.typography.h4
            )
        }
        TextMedium(
            text = stringResource(id = R.string.StaleLocation_DescriptionWithYou),
            modifier = Modifier.padding(all = Dimens.paddingMedium),
            color = AppTheme.colors.textGray,
            style = AppTheme.typography.paragraph
        )
        HorizontalDivider()
        DirectionsButton(
            onDirectionsClick = onDirectionsClick
        )
    }
}

/**
 * The click modifier sits on a full-width row before its padding, so a tap anywhere across the
 * row, padding included, calls onDirectionsClick; the icon and the text share one string resource.
 */
@Composable
fun DirectionsButton(
    onDirectionsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithRipple(onClick = onDirectionsClick)
            .padding(vertical = Dimens.paddingSmall)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_detail_directions),
            contentDescription = stringResource(id = R.string.Option_Directions),
            modifier = Modifier.padding(start = Dimens.paddingMedium)
        )
        TextMedium(
            text = stringResource(id = R.string.Option_Directions),
            modifier = Modifier.padding(start = Dimens.paddingSmall)
        )
    }
}

/**
 * Shows a map that the user cannot move, centred on the device's coordinates, with one
 * DeviceMarker drawn at the same point.
 */
@Composable
fun StaleLocationMap(
    location: DeviceLocation,
    device: Device,
    appearance: DeviceAppearance,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember has no keys, so the raw style resource is read once while this composable stays in
    // the composition, not on every recomposition.
    val properties = remember {
        MapProperties(
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.google_map_style
            )
        )
    }
    val uiSettings = remember {
        // All ten positional flags are false, which turns off the map's controls and gestures, so
        // the view stays fixed on the device.
        MapUiSettings(false, false, false, false, false, false, false, false, false, false)
    }
    val latLng = location.coordinates.toLatLng()
    // The initializer runs only when the state is first created; a later change to location moves
    // the marker but leaves the camera where it was, at zoom 17.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(latLng, 17f)
    }
    GoogleMap(
        modifier = modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = properties,
        uiSettings = uiSettings,
        contentPadding = PaddingValues(
            start = 18.dp,
            top = Dimens.contentPadding,
            end = 18.dp,
            bottom = Dimens.contentPadding
        )
    ) {
        // The marker gets the same latLng the camera starts on, plus the camera state itself.
        DeviceMarker(
            device = device,
            appearance = appearance,
            position = latLng,
            cameraPositionState = cameraPositionState
        )
    }
}

/**
 * Draws a 40dp circular button whose background and icon tint both come from LocalColorPalette,
 * and calls onDismissRequest when tapped.
 */
@Composable
fun CloseButton(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(40.dp)
            .background(
                color = LocalColorPalette.current.buttonBackground,
                shape = CircleShape
            )
            .clickableWithRipple(
                onClick = onDismissRequest
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_last_known_location_close),
            contentDescription = "Close",
            tint = LocalColorPalette.current.buttonIcon
        )
    }
}

/**
 * Connects the view state to the sheet: the content gets the name, address and date, and a
 * directions tap is reported to the caller together with viewState.markerPosition.
 */
@Composable
fun StaleLocationSheet(
    viewState: StaleLocationViewState,
    onDirectionsClick: (LatLng) -> Unit,
    onDismissRequest: () -> Unit
) {
    // heightIn comes before fillMaxSize, so the sheet fills the space it is offered but never
    // grows past 692dp.
    ModalSheetHelper.show(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .heightIn(max = 692.dp)
            .fillMaxSize()
    ) {
        // CloseButton is declared after the content, so it is drawn on top of it at the top-end
        // corner, over the padded area beside the title.
        Box {
            StaleLocationContent(
                deviceDisplayName = viewState.deviceDisplayName,
                deviceAddress = viewState.deviceAddress,
                lastSeenDate = viewState.lastSeenDate,
                onDirectionsClick = {
                    onDirectionsClick(viewState.markerPosition)
                }
            )
            CloseButton(
                onDismissRequest = onDismissRequest,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * The receiver is the message and may be null. errorType is first compared for an exact match
 * against framework and androidx type strings, for example
 * "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" with message "none" gives
 * NoCredentialException("none"). A type starting with the public-key DOM prefix goes to
 * GetPublicKeyCredentialDomException.createFrom, and every other string becomes
 * GetCredentialCustomException.
 */
fun CharSequence?.toGetCredentialException(errorType: String): GetCredentialException {
    return when (errorType) {
        "android.credentials.GetCredentialException.TYPE_USER_CANCELED" ->
            GetCredentialCancellationException(this)
        "android.credentials.GetCredentialException.TYPE_INTERRUPTED" ->
            GetCredentialInterruptedException(this)
        "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" ->
            NoCredentialException(this)
        "android.credentials.GetCredentialException.TYPE_UNKNOWN" ->
            GetCredentialUnknownException(this)

        "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" ->
            GetCredentialUnsupportedException(this)

        "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" ->
            GetCredentialProviderConfigurationException(this)
        else -> {
            // A prefix match instead of equality lets a longer type string, with text after the
            // DOM prefix, reach createFrom, which is given the whole string.
            if (errorType.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                // The message is turned into a String? here because both createFrom and the
                // fallback in the catch take that form; null stays null.
                val message = this?.toString()
                try {
                    if (!errorType.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                        throw FrameworkClassParsingException()
                    }
                    GetPublicKeyCredentialDomException.createFrom(errorType, message)
                } catch (e: FrameworkClassParsingException) {
                    // A FrameworkClassParsingException raised in the try block is not passed on;
                    // it becomes a custom exception that keeps the same type and message.
                    GetCredentialCustomException(type = errorType, errorMessage = message)
                }
            } else {
                // An unmatched type keeps its original string as the custom type, and the
                // CharSequence message is passed as it is.
                GetCredentialCustomException(type = errorType, errorMessage = this)
            }
        }
    }
}
/**
 * Works like toGetCredentialException for creation errors: exact matches give the typed create
 * exceptions (user cancel, interrupted, no create options, unknown, unsupported, provider
 * configuration). A type starting with the create DOM prefix goes to
 * CreatePublicKeyCredentialDomException.createFrom, and anything else becomes
 * CreateCredentialCustomException.
 */
fun CharSequence?.toCreateCredentialException(type: String): CreateCredentialException {
    return when (type) {
        "android.credentials.CreateCredentialException.TYPE_USER_CANCELED" ->
            CreateCredentialCancellationException(this)
        "android.credentials.CreateCredentialException.TYPE_INTERRUPTED" ->
            CreateCredentialInterruptedException(this)
        "android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS" ->
            CreateCredentialNoCreateOptionException((this))
        "android.credentials.CreateCredentialException.TYPE_UNKNOWN" ->
            CreateCredentialUnknownException(this)

        "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION" ->
            CreateCredentialUnsupportedException(this)

        "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" ->
            CreateCredentialProviderConfigurationException(this)
        else -> {
            // As on the get path, the prefix test lets type strings with extra text after the DOM
            // prefix reach createFrom.
            if (type.startsWith("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                val message = this?.toString()
                try {
                    if (!type.startsWith("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                        throw FrameworkClassParsingException()
                    }
                    CreatePublicKeyCredentialDomException.createFrom(type, message)
                } catch (e: FrameworkClassParsingException) {
                    // A FrameworkClassParsingException from the try block is turned into a custom
                    // exception that keeps the type and the String message.
                    CreateCredentialCustomException(type = type, errorMessage = message)
                }
            } else {
                // Types that match nothing keep their string and the raw CharSequence message.
                CreateCredentialCustomException(type = type, errorMessage = this)
            }
        }
    }
}
