package app.screens

/** The feedback screen's start: its form, before anything is sent. */
object SettingsDefaults {
    @JvmField
    val initialState: LocatedDeviceInfo = InputState
}

/** A screen that shows its form and waits for input. */
object InputState : LocatedDeviceInfo
