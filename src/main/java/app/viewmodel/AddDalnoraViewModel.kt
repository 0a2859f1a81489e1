package app.viewmodel

import androidx.lifecycle.ViewModel
import app.dalnora.connection.DeviceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The add-a-Dalnora flow's view model: holds the device manager the flow adds trackers through and
 * the result the flow ends with (b5_2.a finishes the activity with it).
 */
class AddDalnoraViewModel(
    val deviceManager: DeviceManager,
) : ViewModel() {

    private val _finishResult = MutableStateFlow<Int?>(null)

    /** Null while the flow runs; the transition to finish the activity with once it ends. */
    val finishResult: StateFlow<Int?> = _finishResult.asStateFlow()

    /** Ends the add flow; the activity finishes with [transition]. */
    fun finishWithResult(transition: Int) {
        _finishResult.value = transition
    }
}
