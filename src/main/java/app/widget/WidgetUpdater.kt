package app.widget

import kotlinx.coroutines.CoroutineScope

/** Refreshes the app widgets; DeviceManager launches the update on [scope]. */
interface WidgetUpdater {
    val scope: CoroutineScope
}
