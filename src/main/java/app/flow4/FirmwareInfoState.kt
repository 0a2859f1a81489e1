package app.flow4

/** What the firmware information screen shows: loading, the data, an update or an error. */
sealed interface FirmwareInfoState

/** Data is still being read; the initial state. toString prints the short name Loading. */
object LoadingState : FirmwareInfoState {
    override fun toString(): String = "Loading"
}

/** The dalnora's firmware information has been read and is shown. toString prints Content. */
object ContentState : FirmwareInfoState {
    override fun toString(): String = "Content"
}

/** The user asked to update and is asked to confirm it. toString prints ConfirmUpdate. */
object ConfirmUpdateState : FirmwareInfoState {
    override fun toString(): String = "ConfirmUpdate"
}

/** The error was dismissed: the screen is left. toString prints Closed. */
object ClosedState : FirmwareInfoState {
    override fun toString(): String = "Closed"
}
