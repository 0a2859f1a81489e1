package app.seltezo

import seltezo.CameraLens as SelteZo
import seltezo.FlashMode as SelfieFlashMode

import android.content.Context
import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelteZoController(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope
) {

    private val state = mutableStateOf(SelteZoControllerState(false, false, SelteZo.BACK, null))
    val cameraController = LifecycleCameraController(context)

    init {
        // Binding runs inside the coroutine, so cameraInfo can still be null right after
        // construction. setFlashMode then treats the flash as unavailable.
        scope.launch {
            cameraController.bindToLifecycle(lifecycleOwner)
        }
    }

    fun currentState(): SelteZoControllerState = state.value

    /**
     * Applies [flashMode] when the bound camera has a flash unit; otherwise the flash is turned off
     * and no flash mode is kept in the state.
     */
    fun setFlashMode(flashMode: SelfieFlashMode) {
        val isFlashAvailable = cameraController.cameraInfo?.hasFlashUnit() ?: false
        if (isFlashAvailable) {
            // Maps the mode's ordinal to the camera's image capture flash mode value
            cameraController.imageCaptureFlashMode = when (flashMode.ordinal) {
                0 -> 2
                1 -> 1
                2 -> 0
                else -> throw NoWhenBranchMatchedException()
            }
            setState(currentState().copy(flashMode = flashMode))
            return
        }
        // Same value that ordinal 0 maps to above.
        cameraController.imageCaptureFlashMode = 2
        setState(currentState().copy(flashMode = null))
    }

    fun setState(state: SelteZoControllerState) {
        this.state.value = state
    }
}
