package location

/**
 * Holder of a current state value; the last-known-location use case reads its state as a
 * ringing.RingYourPhoneState (AppHelpers.getLastKnownLocation).
 */
class StateHolder(@JvmField var state: Any?)
