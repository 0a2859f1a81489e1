package closing

import java.io.Closeable

/**
 * Closing of a resource whose use failed.
 */
object CloseSupport {
    /**
     * Closes [closeable] after its use ended with [cause]. A failure to close is added to [cause]
     * as a suppressed exception, so the original failure is the one that propagates. With a null
     * [cause] the resource is simply closed; a null [closeable] is ignored.
     */
    @JvmStatic
    fun closeAfterFailure(closeable: Closeable?, cause: Throwable?) {
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
