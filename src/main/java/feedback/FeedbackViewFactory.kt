/*
 * Returns one of four values on invoke, chosen by kind. Kind 0 inflates activity_send_feedback and
 * builds a FeedbackBinding from six required child views. Kinds 1 and 2 return the activity's d()
 * and h(), and every other kind returns e(). The binding path looks up each child in a fixed order
 * and stops at the first one missing, naming it in the thrown exception.
 */
package feedback

import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.FeedbackBinding
import net.dalnora.app.R
import com.google.android.material.textfield.TextInputEditText
import app.ui.func.ThunkFunction
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.FullScreenLoaderView
import net.dalnora.app.ui.feedback.SendFeedbackActivity
import androidx.viewbinding.ViewBindings as ViewFinder

class FeedbackViewFactory(
    val activity: SendFeedbackActivity,
    val kind: Int
) : ThunkFunction<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // Inflates the activity layout and binds its views
            0 -> {
                val layoutInflater = activity.layoutInflater
                // Inflated with no parent and without attaching. The root must be a
                // ConstraintLayout, or the cast at the return throws ClassCastException.
                val view = layoutInflater.inflate(R.layout.activity_send_feedback, null, false)
                // missingId is moved forward just before each lookup, so when a lookup returns
                // null it already names that view. For example, if btnSend is found but
                // feedbackInput is not, the exception names feedbackInput.
                var missingId = R.id.bottomActionBar
                val bottomActionBar = ViewFinder.findChildViewById(view, R.id.bottomActionBar) as FrameLayout?
                if (bottomActionBar != null) {
                    missingId = R.id.btnSend
                    val btnSend = ViewFinder.findChildViewById(view, R.id.btnSend) as Button?
                    if (btnSend != null) {
                        missingId = R.id.feedbackInput
                        val feedbackInput =
                            ViewFinder.findChildViewById(view, R.id.feedbackInput) as TextInputEditText?
                        if (feedbackInput != null) {
                            missingId = R.id.gridScreenshots
                            val gridScreenshots = ViewFinder.findChildViewById(view, R.id.gridScreenshots) as GridView?
                            if (gridScreenshots != null) {
                                missingId = R.id.loader
                                val loader = ViewFinder.findChildViewById(view, R.id.loader) as FullScreenLoaderView?
                                if (loader != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as DalnoraToolbar?
                                    if (toolbar != null) {
                                        return FeedbackBinding(
                                            view as ConstraintLayout, bottomActionBar, btnSend, feedbackInput,
                                            gridScreenshots, loader, toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. The resource name of that ID, not
                // the raw number, goes into the NullPointerException message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Kinds other than 0 never touch the inflater and just delegate to the activity.
            1 -> activity.d()
            2 -> activity.h()
            else -> activity.e()
        }
    }
}
