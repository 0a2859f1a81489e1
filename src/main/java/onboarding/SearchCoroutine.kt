package onboarding

import android.os.Build
import androidx.lifecycle.ViewModel
import app.devices.DalnoraRepositoryAlias
import app.flow.MappingFlow
import app.flow.operator.LocationCollector
import app.flow.operator.OperatorFlow
import app.location.LocationTracker
import app.location.accuracy.LocationAccuracy
import app.location.handler.LocationFlowHandler
import app.location.updates.LocationUpdatesProducer
import app.logging.Logger
import app.product.isKnownProduct
import app.result.Failure
import app.result.Success
import app.scan.DalnoraScanBlock
import app.ui.util.logEvent
import app.unpair.UnpairController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import sharing.route.ShareCompleted
import sharing.route.ShareFailed
import sharing.route.ShareLoading
import sharing.route.SharingDetailViewModel

// Suspend block shared by several callers; the variant selects which task runs.
class SearchCoroutine private constructor(
    private val variant: Int,
    private val target: Any,
    private val receiver: Any?,
    private val interval: Duration,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Variants 0 and 1 cast target to the view model type their branch expects. Any value other
     * than 0, 1 or 2 runs the location branch.
     */
    constructor(viewModel: ViewModel, variant: Int) : this(variant, viewModel, null, Duration.ZERO)

    /** The form the view models call, with the unused completion of a suspend lambda. */
    constructor(viewModel: ViewModel, completion: Continuation<*>?, variant: Int) : this(viewModel, variant)

    constructor(delayTime: Duration, dalnoraRepository: DalnoraRepositoryAlias, unpairController: UnpairController) :
        this(2, unpairController, dalnoraRepository, delayTime)

    constructor(locationTracker: LocationTracker, interval: Duration, accuracy: LocationAccuracy) :
        this(3, accuracy, locationTracker, interval)

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.variant) {
            0 -> {
                val sharingViewModel = this.target as SharingViewModel
                val stateFlow = sharingViewModel.stateFlow
                val repository = sharingViewModel.repository

                val startMark = TimeSource.Monotonic.markNow()
                // Scanning is cut off after three seconds. A timeout yields null, which is handled
                // the same as a Failure.
                val result = withTimeoutOrNull(3.seconds, DalnoraScanBlock(sharingViewModel, 14))
                // elapsed also sets the minimum display wait below. A result at 1.2 s waits
                // another 1.8 s, and after 3 s the negative duration makes delay return at once.
                val elapsed = startMark.elapsedNow()
                if (Logger.isLoggable(3)) {
                    Logger.log(3, "Got result: $result in $elapsed", null)
                }

                // The search is shown for at least three seconds.
                delay(3.seconds - elapsed)

                when (result) {
                    is Success -> {
                        val dalnora = result.value
                        val productId = dalnora.productId
                        // A device found with an unknown product id is reported as not found,
                        // under its own analytics event.
                        if (isKnownProduct(productId)) {
                            logEvent(repository.analytics, "onboarding_search_dalnora_found")
                            stateFlow.value = DalnoraFound(dalnora.serialNumber, productId, dalnora.colorId)
                        } else {
                            logEvent(repository.analytics, "onboarding_search_dalnora_found_unknown")
                            stateFlow.value = DalnoraNotFound
                        }
                    }

                    is Failure, null -> {
                        logEvent(repository.analytics, "onboarding_search_dalnora_not_found")
                        stateFlow.value = DalnoraNotFound
                    }
                }
            }

            1 -> {
                val sharingDetailViewModel = this.target as SharingDetailViewModel
                val itemId = sharingDetailViewModel.itemId
                val state = sharingDetailViewModel.mutableState

                val startMark = TimeSource.Monotonic.markNow()
                // Loading is set before the request so it stays visible while createShareCode
                // runs.
                state.value = state.value.copy(state = ShareLoading)
                // A 200 ms request is followed by a 300 ms wait. A request over 500 ms gets no
                // extra delay.
                val result = sharingDetailViewModel.sharingClient.createShareCode(itemId)

                // The loading state is shown for at least 500 ms.
                delay(500.milliseconds - startMark.elapsedNow())

                state.value = state.value.copy(
                    state = when (result) {
                        is Success -> ShareCompleted(result.value, itemId)
                        is Failure -> ShareFailed
                    }
                )
            }

            2 -> {
                // The unpair request is posted only after the given delay has passed.
                delay(this.interval)
                val dalnoraRepository = this.receiver as DalnoraRepositoryAlias
                dalnoraRepository.unpairRequest.setValue(this.target as UnpairController)
            }

            else -> {
                val locationTracker = this.receiver as LocationTracker
                val accuracy = this.target as LocationAccuracy
                val locationSource = locationTracker.locationSource
                val services = locationSource.services
                val context = services.context

                if (Logger.isLoggable(3)) {
                    Logger.log(
                        3,
                        "Requesting location updates with interval ${this.interval} and accuracy $accuracy.",
                        null,
                    )
                }

                val hasPermission = com.bumptech.glide.d_2.x(context)
                var locations: Flow<Any?> = emptyFlow()
                val permissionsGranted = if (hasPermission) {
                    val permissions = services.permissions
                    // On API 29 and later, unless permissions are foregroundOnly, a second check
                    // against appContext must also pass.
                    if (!permissions.foregroundOnly && Build.VERSION.SDK_INT >= 29) {
                        com.bumptech.glide.d_2.u(permissions.appContext)
                    } else {
                        true
                    }
                } else {
                    false
                }

                // If any check fails, locations stays an empty flow and no updates are requested,
                // but the collector below is still attached.
                if (permissionsGranted) {
                    if (com.google.android.gms.common.c_2.f.b(context, com.google.android.gms.common.d_2.a) == 0) {
                        val locationClient = services.locationClient
                        // Location request priority for each accuracy level.
                        val priority = when (accuracy.ordinal) {
                            // Priorities follow the declaration order of LocationAccuracy, so
                            // reordering its constants changes the requested priority.
                            0 -> 100
                            1 -> 102
                            2 -> 104
                            3 -> 105
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A slow collector sees at most the three newest buffered locations. Older
                        // ones are dropped instead of suspending the producer.
                        locations = MappingFlow(
                            callbackFlow(LocationUpdatesProducer(priority, this.interval, locationClient))
                                .buffer(3, BufferOverflow.DROP_OLDEST),
                            12,
                        )
                    }
                } else if (Logger.isLoggable(6)) {
                    Logger.log(6, "Location updates requested, but (some) permissions are not granted.", null)
                }

                OperatorFlow(12, locations, LocationFlowHandler(locationSource, 15))
                    .collect(LocationCollector(18, accuracy, locationTracker))
            }
        }
    }
}
