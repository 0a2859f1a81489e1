package app.ui.viewmodel

import net.dalnora.domain.dalnora.DalnoraId

/**
 * The selfie screen's start: asks the Dalnora to connect if it is ready, then follows its details,
 * handing each connection state to [TrackerMapViewModel.viewState] until the caller's scope ends.
 */
suspend fun TrackerMapViewModel.connect(dalnoraId: DalnoraId) {
    mapRepository.repository.connectIfReady(dalnoraId)
    trackerRepository.observeDalnora(dalnoraId).collect { info ->
        viewState.k(info.connectionState)
    }
}
