package app.device4

/**
 * Holds a firmware update message query interactor under [kind] (13 in the component) for
 * MessageAggregator.
 */
class FirmwareQueryBinding(@JvmField val queryInteractor: Any, @JvmField val kind: Int)
