/*
 * Turns an inflated settings layout into a CustomizeChipoloBinding by looking up each required
 * child view by id, one after another in a fixed order. Before each lookup the id variable is set
 * to the id about to be searched. The first lookup that comes back null therefore leaves the run
 * block holding that id, and invoke throws with that view's resource name. Only when every lookup
 * succeeds is the root cast and the binding built. The fragment passes this object to
 * bindViewBinding, so the lookups run when its binding is first read.
 */
package app.ble.task

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import net.dalnora.app.R
import databinding.CustomizeChipoloBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView
import net.dalnora.app.ui.customviews.preference.TextPreferenceView

/**
 * As a (View) -> CustomizeChipoloBinding function, the object can be handed to anything that
 * expects such a function, and it keeps no fields between calls.
 */
object BindingFactory : (View) -> CustomizeChipoloBinding {
    override fun invoke(view: View): CustomizeChipoloBinding {
        // Remembers the id of the view being looked up, for the error message
        var id = R.id.changeTag
        // Inside run, return@run abandons the remaining lookups and falls through to the throw,
        // while the plain return at the end leaves invoke itself with the binding.
        run {
            val changeTag = ViewFinder.findChildViewById(view, R.id.changeTag) as TextPreferenceView?
                ?: return@run
            // Updating id before each lookup is what makes the error name the missing view: if
            // dalnoraSound is absent, id already holds R.id.dalnoraSound when the block exits.
            id = R.id.dalnoraSound
            val dalnoraSound = ViewFinder.findChildViewById(view, R.id.dalnoraSound) as SwitchPreferenceView?
                ?: return@run
            id = R.id.crucialInformationSectionHeader
            val crucialInformationSectionHeader =
                ViewFinder.findChildViewById(view, R.id.crucialInformationSectionHeader) as TextView?
                    ?: return@run
            id = R.id.detailText
            val detailText = ViewFinder.findChildViewById(view, R.id.detailText) as AppCompatTextView?
                ?: return@run
            id = R.id.firmwareUpdate
            val firmwareUpdate = ViewFinder.findChildViewById(view, R.id.firmwareUpdate) as LinearLayout?
                ?: return@run
            id = R.id.inRangePreference
            val inRangePreference =
                ViewFinder.findChildViewById(view, R.id.inRangePreference) as SwitchPreferenceView?
                    ?: return@run
            id = R.id.labsContainer
            val labsContainer = ViewFinder.findChildViewById(view, R.id.labsContainer) as LinearLayout?
                ?: return@run
            id = R.id.namePreference
            val namePreference = ViewFinder.findChildViewById(view, R.id.namePreference) as TextPreferenceView?
                ?: return@run
            id = R.id.progressBar
            ViewFinder.findChildViewById(view, R.id.progressBar) as ProgressBar?
                ?: return@run
            id = R.id.removeButton
            val removeButton = ViewFinder.findChildViewById(view, R.id.removeButton) as TextPreferenceView?
                ?: return@run
            id = R.id.removeDalnoraProgress
            val removeDalnoraProgress =
                ViewFinder.findChildViewById(view, R.id.removeDalnoraProgress) as LinearLayout?
                    ?: return@run
            id = R.id.scrollContainer
            val scrollContainer = ViewFinder.findChildViewById(view, R.id.scrollContainer) as ScrollView?
                ?: return@run
            id = R.id.scrollableContent
            val scrollableContent = ViewFinder.findChildViewById(view, R.id.scrollableContent) as LinearLayout?
                ?: return@run
            id = R.id.settingSectionHeader
            val settingSectionHeader = ViewFinder.findChildViewById(view, R.id.settingSectionHeader) as TextView?
                ?: return@run
            // The root must be a FrameLayout, or this cast throws ClassCastException; the
            // arguments follow the binding constructor's parameter order.
            return CustomizeChipoloBinding(
                view as FrameLayout,
                changeTag,
                dalnoraSound,
                crucialInformationSectionHeader,
                detailText,
                firmwareUpdate,
                inRangePreference,
                labsContainer,
                namePreference,
                removeButton,
                removeDalnoraProgress,
                scrollContainer,
                scrollableContent,
                settingSectionHeader
            )
        }
        // getResourceName returns the package:type/entry form of the id, so the message points at
        // the exact layout entry.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
