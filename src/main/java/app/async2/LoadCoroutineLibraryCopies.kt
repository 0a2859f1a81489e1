// Copies of library internals that no code of the program calls, moved out of LoadCoroutine.kt; left out of the build.
package app.async2

import input.DragDetection
import input.DragHandler
import input.TapDetection
import input.TapHandler
import kotlinx.coroutines.coroutineScope
import pointer.InputScope
import pointerwork.PointerTask

/**
 * Runs the pointer input handling for [dataSource] on [repository]; [caseId] selects which handling.
 */
suspend fun loadCoroutine(caseId: Int, repository: InputScope, dataSource: TextGestureState) {
    // Case 0 runs PointerTask, case 1 detects taps, and any other value detects drags.
    when (caseId) {
        0 -> {
            coroutineScope(PointerTask(repository, dataSource, null, 10))
        }
        1 -> {
            val info = TapHandler(dataSource, null, 3)
            TapDetection.detectTaps(repository, info)
        }
        else -> {
            // The two GestureEndCallback instances differ only in their case argument, 0 or 1, and
            // their order in the call matters.
            val onOpenModels = GestureStartCallback(dataSource, 0)
            val onReadyDetections = GestureEndCallback(dataSource, 0)
            val onOpenDetections = GestureEndCallback(dataSource, 1)
            val info = DragHandler(dataSource, 16)
            DragDetection.detectDrags(repository, onOpenModels, onReadyDetections, onOpenDetections, info)
        }
    }
}
