package app.states

/** An item state; SuspendDispatch lets it through when ScreenHelpers accepts its [status]. */
interface ItemState {
    val status: Any?
}
