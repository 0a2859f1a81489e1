package app.bluetooth2

/**
 * The value TaggedDelegate kind 9 provides for the connection component (built in
 * ble.ConnectionCallable); a new one on every get(). No caller reads any member of it.
 */
class DefaultFeatureState
