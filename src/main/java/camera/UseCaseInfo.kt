package camera

/**
 * What the camera knows of one use case: its session and use case configuration, stream spec and
 * capture types, and whether it is attached to the camera and active.
 */
class UseCaseInfo(
    @JvmField val sessionConfig: SessionConfig?,
    @JvmField val useCaseConfig: UseCaseConfig?,
    @JvmField val streamSpec: StreamSpec?,
    @JvmField val captureTypes: List<*>?,
) {
    @JvmField
    var attached: Boolean = false

    @JvmField
    var active: Boolean = false
}
