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
