package app.devicedetail

import androidx.lifecycle.MutableLiveData

/**
 * The map mode the device detail asks for ([DeviceDetailViewModel.modeSource]): true while the map
 * follows the shown device (it has a known location), false for the plain map.
 */
class MapModeSource {
    val mode = MutableLiveData<Boolean>()
}
