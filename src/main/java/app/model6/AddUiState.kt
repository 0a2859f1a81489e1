package app.model6

import android.graphics.Bitmap
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import kotlin.time.Duration

/**
 * What the add screen shows while PairingViewModel searches for and pairs a Dalnora
 * (PairingViewModel.uiState): the search phase, a located device with its pairing step, a device
 * that cannot be added, or done (the screen leaves).
 */
sealed interface AddUiState

/** Any state of the search phase (nothing located yet). */
sealed interface SearchInProgress : AddUiState

/** Searching; warnTimeout once the search ran past its timeout, showHelp the help sheet shown. */
data class SearchingState(
    val warnTimeout: Boolean = false,
    val showHelp: EventMarker? = null,
) : SearchInProgress

/** Pairing ended without a device to show (cancelled): the screen leaves. */
object DoneState : AddUiState

/** A device was found that this flow cannot add. */
data class FailedState(val failure: AddFailure) : AddUiState

/** Why a found device cannot be added. */
sealed interface AddFailure

/** A deprecated Dalnora. */
object DeprecatedFailure : AddFailure

/** A Dalnora without Find My network support where it is needed. */
object FmnUnsupportedFailure : AddFailure

/** A Fast Pair product that is added another way; productId names it. */
data class ProductFailure(val productId: DalnoraProductId) : AddFailure

/** The located device as the screen shows it: id, serial, ring colour and its face logo. */
data class PairingDetails(
    val dalnoraId: DalnoraId?,
    val serial: String?,
    val color: Int,
    val bitmap: Bitmap?,
)

/** A located device (details, null before they are known) and where pairing it stands. */
data class LocatedDeviceInfo(
    val details: PairingDetails?,
    val step: PairingStep,
) : AddUiState

/** The step of pairing a located device. */
sealed interface PairingStep

/** Connecting and pairing. */
object ConnectingStep : PairingStep

/** Pairing is being retried; retryCount is the running total. */
data class RetryingStep(val retryCount: Int) : PairingStep

/** Pairing timed out. */
object TimedOutState : PairingStep

/** The device asks for an override confirmation (press or shake) within timeout. */
data class OverrideStep(val timeout: Duration, val isShakeConfirmation: Boolean) : PairingStep

/** Locked by another account on a protocol 4 Dalnora with a wrong secret. */
object LockedP4Failure : PairingStep

/** Locked by another account. */
object LockedFailure : PairingStep

/** The Ekster card's protocol is not supported. */
object EksterUnsupportedStep : PairingStep

/** The device's protocol is not supported. */
object UnsupportedProtocolStep : PairingStep

/** Paired. */
object PairedStep : PairingStep

/** Pairing was stopped before the device confirmed it. */
object NoConfirmation : PairingStep
