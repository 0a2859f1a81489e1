package ux

/**
 * Outcome of one BLE write step: b() when the write went through, onError with the failure.
 */
interface c_2 {
    fun b()

    fun onError(e: Exception)
}
