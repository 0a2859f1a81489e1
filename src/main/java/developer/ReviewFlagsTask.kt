package developer

import app.review.ReviewFlags
import app.logging.Logger2

/**
 * Reports the in-app review flags read when the developer settings were opened (ComponentProvider
 * entry 22), at debug level, as the remote-config fetch reports them.
 */
class ReviewFlagsTask(@JvmField val reviewFlags: ReviewFlags) : Runnable {
    override fun run() {
        if (Logger2.isLoggable(3)) {
            Logger2.logWithCaller(3, "Developer settings review flags: $reviewFlags", null)
        }
    }
}
