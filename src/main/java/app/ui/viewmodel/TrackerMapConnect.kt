package app.ui.viewmodel

import app.ralbemex.toDalnoraDetails
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The selfie screen's start: turns the Dalnora's selfie mode on (its button then takes photos; [TrackerMapViewModel.x]
 * turns it off again), then follows its details,
 * handing each to [TrackerMapViewModel.selectedTrackerData] (with its colour) and its connection state
 * to [TrackerMapViewModel.viewState] until the caller's scope ends.
 */
suspend fun TrackerMapViewModel.connect(dalnoraId: DalnoraId) {
    val controller = mapRepository.repository
    controller.getBleDalnora(dalnoraId)?.let {
        it.lostMode = true
        it.updateBleConfigFlags()
        controller.notifyDalnoraChanged(it, true)
    }
    trackerRepository.observeDalnora(dalnoraId).collect { info ->
        // The selected Dalnora with its colour first: the screen reacts to its connection (SelfieConnectionAction).
        mapRepository.repository.getBleDalnora(dalnoraId)?.let {
            @Suppress("UNCHECKED_CAST")
            (selectedTrackerData as androidx.lifecycle.n0_2<Any?>).k(DalnoraWithColor(it.toDalnoraDetails(), info.color))
        }
        viewState.k(info.connectionState)
    }
}
