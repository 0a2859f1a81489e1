package callbacks

import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * Coroutine bodies selected by kind. Kind 10 (MainScreenActivity, the review trigger) asks Google
 * Play for the in-app review flow and, when Play hands one out, launches it over the activity.
 */
class SuspendCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> {
                val activity = first as MainScreenActivity
                val manager = ReviewManagerFactory.create(activity)
                manager.requestReviewFlow().addOnCompleteListener { task ->
                    // Play decides whether a review is shown; a failed request shows nothing.
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(activity, task.result)
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
