// Copies of library internals that no code of the program calls, moved out of CameraIdleListener.kt; left out of the build.
package app.maps.compose

import app.device4.d_2

internal class CameraIdleListener(
    val state: GoogleMapState
) : d_2 {
    /**
     * Runs when the camera stops: clears the moving flag and stores the final position.
     */
    override fun a() {
        state.cameraPositionState.isMoving.value = false
        state.cameraPositionState.position.value = state.map.cameraPosition
    }
}
