package app.notification

/** Refreshes the chipolos and devices from the server; AppDirector calls it on DalnoraRefreshEvent. */
interface DeviceRefresher {
    fun refresh()
}
