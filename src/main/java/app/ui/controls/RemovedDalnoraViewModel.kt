package app.ui.controls

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.i1_2
import app.analytics3.AppEventLogger
import app.screen.OwnershipControllerImpl
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The unusable-Dalnora screen's view model (view-model entry 73): its remove action runs the
 * Dalnora removal flow of [removal] for the Dalnora of the screen's "dalnora_id" argument, and the
 * screen logs its actions with [analytics].
 */
class RemovedDalnoraViewModel(
    savedStateHandle: SavedStateHandle,
    private val removal: OwnershipControllerImpl,
    @JvmField val analytics: AppEventLogger,
) : i1_2() {

    private val dalnoraId = DalnoraId(savedStateHandle.get<Long>("dalnora_id")!!)

    init {
        removal.bind(this, dalnoraId)
    }

    /** Removes the Dalnora: the flow asks for confirmation where it must, then removes it. */
    fun removeDalnora() {
        removal.hide()
    }
}
