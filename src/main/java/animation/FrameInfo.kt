package animation

/**
 * The frame a dynamic animation value is asked for: the keyframe's start and end frame and
 * values, the progress within the keyframe (linear and interpolated) and over the whole animation.
 */
class FrameInfo {
    @JvmField
    var startFrame: Float = 0f

    @JvmField
    var endFrame: Float = 0f

    @JvmField
    var startValue: Any? = null

    @JvmField
    var endValue: Any? = null

    @JvmField
    var linearProgress: Float = 0f

    @JvmField
    var interpolatedProgress: Float = 0f

    @JvmField
    var overallProgress: Float = 0f
}
