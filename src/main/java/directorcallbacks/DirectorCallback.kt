package directorcallbacks

import app.dalnora.connection.DeviceManager

/**
 * Work run for the [director] (DeviceManager) off the main thread; [kind] selects which:
 * - 8: reloads the model from the store (full reload): every dalnora gets its director and, when
 *   missing, its BLE configuration registered with the BLE manager; listeners then hear of the
 *   reload. MainApplication posts it on the director's executor at start for a signed-in user.
 */
class DirectorCallback(
    @JvmField val director: DeviceManager,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            8 -> director.reloadModel(true)
            else -> throw AssertionError(kind)
        }
    }
}
