package map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The activity's map state, shared by the detail screens: what the map shows ([resource]), its
 * mode ([mode]) and whether its updates run ([running]; the device detail starts them once its
 * details are loaded and its ScanController pauses or stops them with the screen).
 */
class MapViewModel : ViewModel() {

    val resource = MutableLiveData<MapResource>(NoResource)

    /** True while the map follows the shown device. */
    val mode = MutableLiveData<Boolean>()

    val running = MutableLiveData<Boolean>(false)

    fun setMode(mode: Boolean) {
        this.mode.value = mode
    }

    fun start() {
        running.value = true
    }

    fun pause() {
        running.value = false
    }

    fun stop() {
        running.value = false
        resource.value = NoResource
    }
}
