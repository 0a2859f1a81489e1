package app.status

/** An entry of the status lists SuspendDispatch kind 9 compares by [id]; code -256 is never reported. */
interface StatusEntry {
    val id: Any?
    val code: Int
}
