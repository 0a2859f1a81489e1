package callbacks

/**
 * A callback over [target] chosen by [kind]:
 * - 26: the Xiaomi scan-failed reporter, for the Build analytics job that the application starts
 *   on Xiaomi phones (tasks.SuspendTask kind 6 takes it as its first value).
 */
class IndexedCallback(
    val target: Any?,
    val kind: Int,
)
