package app.callbacks

/** Listener of a PlatformState, built as PlatformListener(kind); PlatformStarter uses kind 8. */
class PlatformListener(@JvmField val kind: Int)
