package app.map.cluster

// The kind decides which role the delegate plays for this instance.
// Its methods were copies of library internals (moved to ClientCallbacksLibraryCopies.kt) and kinds
// no file constructs (moved to ClientCallbacksUnbuiltKinds.kt); files build kinds 0 (MapControlsView)
// and 6 and read delegate.
class ClientCallbacks(val delegate: Any, val kind: Int)
