/*
 * Shows a message bubble in a PopupWindow whose life follows the hosting activity. Construction
 * registers the popup as a lifecycle observer, inflates the bubble layout, and binds its three
 * required child views. It also sizes the popup to the window width minus a margin on each side
 * and routes dismissals to PopupDismissHandler. When the activity stops, pending handler work is
 * dropped and the popup is dismissed. When the activity is destroyed, the observer unregisters
 * itself.
 */
package app.ui.messagebubble

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.CardRowBinding
import app.window.WindowUtils
import net.dalnora.app.R
import bubble.MessageBubbleAction
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import androidx.viewbinding.ViewBindings as ViewLookup
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A message bubble popup implemented via an Android [PopupWindow].
 */
class MessageBubblePopup(
    val activity: MainScreenActivity,
    val rootView: FrameLayout
) : LifecycleEventObserver {

    companion object {
        val AUTO_DISMISS_DELAY = 5.toDuration(DurationUnit.SECONDS)
        val SHORT_DELAY = 200.toDuration(DurationUnit.MILLISECONDS)
    }

    val handler = Handler(Looper.getMainLooper())
    var retryCount = 0

    val binding: CardRowBinding
    val popupWindow: PopupWindow
    val margin = activity.resources.getDimension(R.dimen.message_bubble_popup_window_margin)

    var pendingDismiss: Boolean = false
    var actionListener: ((MessageBubbleAction) -> Any?)? = null

    init {
        // Registering here means the popup gets the activity's stop and destroy events from
        // construction on.
        activity.lifecycle.addObserver(this)

        val inflater = activity.getSystemService(LayoutInflater::class.java)!!
        // Inflated without a parent, so the popup's own width and height settings below decide its
        // size.
        val view: View = inflater.inflate(R.layout.layout_message_bubble, null, false)
        // Each child view is required; a missing one fails with its resource name
        val content = ViewLookup.findChildViewById(view, R.id.content) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        val icon = ViewLookup.findChildViewById(view, R.id.icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        val title = ViewLookup.findChildViewById(view, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        // The layout root must be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        binding = CardRowBinding(layout, content, icon, title)
        popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.animationStyle = R.style.messageBubbleAnimation
        // The margin is truncated before doubling: with a window width of 1080 and a margin of
        // 16.5, the width is 1080 - 16 * 2 = 1048. The height stays WRAP_CONTENT.
        popupWindow.width = WindowUtils.getWindowSize(activity).width - margin.toInt() * 2
        popupWindow.setOnDismissListener(PopupDismissHandler(this))
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // A null token removes every pending callback and message on this handler, so
                // nothing posted runs after stop.
                handler.removeCallbacksAndMessages(null)
                dismiss()
            }
            // Unregistering drops the destroyed lifecycle's reference to this observer.
            Lifecycle.Event.ON_DESTROY -> activity.lifecycle.removeObserver(this)
            else -> {
                // Ignored
            }
        }
    }
}
