package app.dalnora.connection

/**
 * The director's scanning state: whether the app is in the foreground, as AppDirector.setForeground
 * sets it (DeviceManager.scanState).
 */
class ScanState {
    @Volatile
    @JvmField
    var appInForeground: Boolean = false
}
