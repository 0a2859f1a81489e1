package app.dalnora.entity

/** Listener that a tracker's BLE config holds while a request to the tracker is pending. */
interface RequestPriorityContinuation
