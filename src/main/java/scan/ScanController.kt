package scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import map.MapViewModel

/**
 * Pauses and stops the host's map updates with the detail screen [fragment] (its onPause and
 * onStop); the updates are started again when the screen's details load.
 */
class ScanController(val fragment: Fragment) {

    private val mapViewModel: MapViewModel
        get() = ViewModelProvider(fragment.requireActivity())[MapViewModel::class.java]

    fun pause() {
        mapViewModel.pause()
    }

    fun stop() {
        mapViewModel.stop()
    }
}
