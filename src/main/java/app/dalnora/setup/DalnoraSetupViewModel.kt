/*
 * Holds the setup screen state for one device being added. The DalnoraToAdd decoded from the saved
 * state handle fills the initial QuickPairViewState. init passes a SuspendWorker to a0_2.z and
 * keeps the result in job. cancel, called directly or through x, calls a0_2.h, clears both job
 * fields and moves the state to EvroTraFinishEvent. uiState wraps stateFlow through z0_2.
 */
package app.dalnora.setup

import androidx.lifecycle.a1_2
import androidx.lifecycle.i1_2
import androidx.lifecycle.x0_2
import app.analytics3.FirmwareUpdateAnalytics
import app.analytics3.OutOfRangeAnalytics
import app.async2.TaggedDelegate
import app.dalnora.add.DalnoraToAdd
import app.dalnora.connection.DeviceManager as DalnoraManager
import logging.AppLog
import app.repository.FaceLogoRepository as DalnoraProductIdMapper
import app.jobs.SuspendWorker
import net.dalnora.app.R
import net.dalnora.domain.dalnora.entity.DalnoraProductId as ProductId
import pn.a0_2
import pn.u1_2
import kotlinx.coroutines.flow.MutableStateFlow
import sn.z0_2

internal class DalnoraSetupViewModel(
    val savedStateHandle: x0_2,
    val pairingRepository: DalnoraManager,
    val resourceProvider: TaggedDelegate,
    val dalnoraProductIdMapper: DalnoraProductIdMapper,
    val firmwareUpdateAnalytics: FirmwareUpdateAnalytics,
    val outOfRangeAnalytics: OutOfRangeAnalytics,
) : i1_2() {
    /**
     * The DalnoraToAdd is decoded once, then reused for both the name resource and the serial
     * number below.
     */
    val productLazy =
        lazy {
            // Variant 1 of SetupActionCallback decodes QuickPair from savedStateHandle. Because
            // this is lazy, the decode runs on the first read, which the stateFlow initializer
            // below triggers during construction.
            SetupActionCallback(this, 1)
                .invoke()
        }

    var collectJob: u1_2? = null

    val stateFlow: MutableStateFlow<QuickPairViewState> =
        MutableStateFlow(
                QuickPairViewState(
                    dalnoraProperties =
                        DalnoraProperties(
                            productNameStringResId =
                            when ((productLazy.value as DalnoraToAdd).productId) {
                                ProductId.POP -> R.string.dalnora_pop
                                ProductId.LOOP -> R.string.dalnora_loop
                                ProductId.LOOP_MERCEDES_BENZ -> R.string.dalnora_loop_mercedes_benz
                                ProductId.CARD_V2 -> R.string.dalnora_card
                                else -> null
                            },
                            displayedSerialNumber = (productLazy.value as DalnoraToAdd).serialNumber.asString(),
                            color = null,
                            faceBitmap = null,
                        ),
                    state = Initial,
                ),
            )

    val uiState = z0_2(stateFlow)

    var attempts: Int = 0
    var job: u1_2? = null

    init {
        // The value returned by a0_2.z is kept in job, which cancel sets back to null.
        job =
            a0_2
                .z(a1_2.j(this), null, null, SuspendWorker(this, null, 6) as Function2<*, *, *>, 3)
    }

    /**
     * This inherited hook runs the same cancel path as a direct call.
     */
    override fun x() {
        cancel()
    }

    fun cancel() {
        // 3 is the debug log level
        if (AppLog.isLoggable(3)) {
            AppLog.log(3, "Cancel", null)
        }
        a0_2.h(a1_2.j(this), null)
        job = null
        collectJob = null
        // Keeps the current dalnora properties and replaces only the state. This requires the
        // value to still be a QuickPairViewState.
        stateFlow.value = (stateFlow.value as QuickPairViewState).copy(state = EvroTraFinishEvent)
    }
}
