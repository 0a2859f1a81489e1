package app.core

/**
 * Binds two dependencies under [kind]; the component builds kind 7 from the permission store and
 * the face ringtone cache for RingEventProcessor.
 */
class CacheBinding(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
)
