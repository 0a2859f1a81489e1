package app.devicesettings

/**
 * Event asking the customize screen to close, for example after its device was removed.
 */
object CloseScreenState : SharingEvent() {
    override fun toString(): String = "CloseScreenState"
}
