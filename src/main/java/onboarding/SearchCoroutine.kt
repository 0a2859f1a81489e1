/*
 * Runs one of two view-model tasks as a suspend block, chosen by the variant given at
 * construction, and writes the outcome into that view model's state. Variant 0 runs a scan with a
 * three-second timeout, logs an analytics event and sets the onboarding state to DalnoraFound or
 * DalnoraNotFound. Variant 1 requests a share code and moves the detail state from loading to
 * completed or failed. Both pad their run with delay so the in-progress state stays visible for a
 * minimum time.
 */
package onboarding

import androidx.lifecycle.ViewModel
import app.logging.Logger
import app.product.isKnownProduct
import outcome.Failure
import outcome.Success
import app.scan.DalnoraScanBlock
import app.dalnora.add.DalnoraToAdd
import app.ui.util.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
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
import net.dalnora.domain.item.ItemId
import net.dalnora.domain.share.ShareCode

// Suspend block shared by several callers; the variant selects which task runs.
class SearchCoroutine private constructor(
    private val variant: Int,
    private val target: Any,
    private val receiver: Any?,
    private val interval: Duration,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only variant and target are set here; receiver stays null and interval zero, and invoke
     * reads neither of them.
     */
    constructor(viewModel: ViewModel, variant: Int) : this(variant, viewModel, null, Duration.ZERO)

    /** The form the view models call, with the unused completion of a suspend lambda. */
    constructor(viewModel: ViewModel, completion: Continuation<*>?, variant: Int) : this(viewModel, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.variant) {
            0 -> {
                val sharingViewModel = this.target as SharingViewModel
                val stateFlow = sharingViewModel.stateFlow
                val repository = sharingViewModel.repository

                val startMark = TimeSource.Monotonic.markNow()
                // withTimeoutOrNull yields null when the scan has not finished within three
                // seconds, and that null is handled below like a Failure.
                val result = withTimeoutOrNull(3.seconds, DalnoraScanBlock(sharingViewModel, 14))
                // Measured after the scan so that the following delay only tops the wait up to
                // three seconds. A scan ending at 1.2 s waits 1.8 s more. A timed-out scan waits
                // about nothing, since delay returns at once for a non-positive duration.
                val elapsed = startMark.elapsedNow()
                if (Logger.isLoggable(3)) {
                    Logger.log(3, "Got result: $result in $elapsed", null)
                }

                // The search is shown for at least three seconds.
                delay(3.seconds - elapsed)

                when (result) {
                    is Success -> {
                        val dalnora = result.value as DalnoraToAdd
                        val productId = dalnora.productId
                        // A successful scan whose product id isKnownProduct rejects is logged
                        // under its own event but still ends in DalnoraNotFound.
                        if (isKnownProduct(productId)) {
                            repository.firebaseAnalytics.logEvent("onboarding_search_dalnora_found")
                            stateFlow.value = DalnoraFound(dalnora.serialNumber, productId, dalnora.colorId)
                        } else {
                            repository.firebaseAnalytics.logEvent("onboarding_search_dalnora_found_unknown")
                            stateFlow.value = DalnoraNotFound
                        }
                    }

                    is Failure, null -> {
                        repository.firebaseAnalytics.logEvent("onboarding_search_dalnora_not_found")
                        stateFlow.value = DalnoraNotFound
                    }
                }
            }

            1 -> {
                val sharingDetailViewModel = this.target as SharingDetailViewModel
                val itemId = sharingDetailViewModel.itemId
                val state = sharingDetailViewModel.mutableState

                val startMark = TimeSource.Monotonic.markNow()
                // Loading is published before the request starts, and the mark taken just before
                // it times the whole visible loading period.
                state.value = state.value.copy(state = ShareLoading)
                val result = sharingDetailViewModel.sharingClient.createShareCode(itemId as ItemId)

                // The loading state is shown for at least 500 ms.
                delay(500.milliseconds - startMark.elapsedNow())

                // copy keeps the other fields of the current state and replaces only the share
                // state. A request taking 200 ms therefore leaves loading on screen for 500 ms
                // before this result appears.
                state.value = state.value.copy(
                    state = when (result) {
                        is Success -> ShareCompleted(result.value as ShareCode, itemId as ItemId)
                        is Failure -> ShareFailed
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }

            // Variants 2 (delayed unpair request) and 3 (location updates) are in
            // SearchCoroutineUnbuiltKinds.kt: no file constructs them.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
