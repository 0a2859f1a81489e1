package app.widget

import kotlinx.coroutines.CoroutineScope

/** Refreshes the app widgets; DeviceManager launches the update on [scope]. */
interface WidgetUpdater {
    val scope: CoroutineScope

    /** Redraws every app widget with its dalnora's current state. */
    suspend fun update()
}
