/*
 * Acts as a no-argument factory for the ring LED settings activity, picked by kind. For kind 0, it
 * inflates the layout and checks the required views in order: the switch, the scrollable content
 * and the toolbar. It binds the root, switch and toolbar, and throws naming the first view that is
 * absent. Kinds 1, 2 and any other value return activity.d(), h() and e().
 */
package app.viewmodel4

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.RingLedSettingsBinding
import net.dalnora.app.R
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView
import net.dalnora.app.ui.ringled.RingLedSettingsActivity

// Kind 0 inflates the view binding; other kinds delegate to the activity.
class RingLedSettingsBinder(
    private val activity: RingLedSettingsActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val layoutInflater = activity.layoutInflater
                // The layout is inflated with no parent and not attached, so the activity must set
                // the root as its content itself.
                val view = layoutInflater.inflate(R.layout.activity_ring_led_settings, null, false)
                // missingId is moved on before each lookup so that, on failure, it names the view
                // that was absent; for example, if the switch is found but the scrollable content
                // is not, the message names scrollableContent.
                var missingId = R.id.ringLed
                val ringLed = ViewBindings.findChildViewById<SwitchPreferenceView>(view, R.id.ringLed)
                if (ringLed != null) {
                    missingId = R.id.scrollableContent
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.scrollableContent) != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<DalnoraToolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one; the scrollable content is checked but not kept.
                            return RingLedSettingsBinding(view as ConstraintLayout, ringLed, toolbar)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            1 -> return activity.d()
            2 -> return activity.h()
            else -> return activity.e()
        }
    }
}
