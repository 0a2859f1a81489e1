package device

/**
 * One class backs many callback interfaces. What value holds depends on the constructor and on
 * kind. Each method casts value to the type it needs, so calling a method on an instance built for
 * another role throws ClassCastException. No file constructs it, so its members and the interfaces
 * they implemented stand in DeviceCallbacksUnbuiltKinds.kt and DeviceCallbacksLibraryCopies.kt.
 */
class DeviceCallbacks(@JvmField var value: Any?, @JvmField val kind: Int)
