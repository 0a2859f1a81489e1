package app.dalnora.events

/** Told when a refresh of the items' state has finished; [success] is false when it failed. */
fun interface StateRefreshListener {
    fun onStateRefreshed(success: Boolean)
}
