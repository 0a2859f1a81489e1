/*
 * Answers four requests from the saved location detail activity through one ThunkFunction, with
 * the case picked by viewModel. Case 0 inflates the detail layout and builds its view binding.
 * Cases 1 and 2 and any other value return the activity's default view model factory, view model
 * store and default creation extras. Case 0 checks each required child in turn and fails on the
 * first one it cannot find.
 */
package locationdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentContainerView

import net.dalnora.app.R

import app.ui.func.ThunkFunction

import app.views.ViewLookup

import binding.ActivitySavedLocationDetailBinding

import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.FullScreenLoaderView
import net.dalnora.app.ui.customviews.preference.TextPreferenceView
import net.dalnora.app.ui.savedlocations.detail.SavedLocationDetailActivity

/**
 * viewModel is used only as a case selector for invoke.
 */
class DetailBindingFactory(
    val activity: SavedLocationDetailActivity,
    val viewModel: Int,
) : ThunkFunction<Any?> {
    override fun invoke(): Any? {
        var invokeResult: Any?
        when (viewModel) {
            0 -> {
                val layoutInflater: LayoutInflater = activity.layoutInflater
                // Inflated with no parent and left unattached. The root is cast to LinearLayout
                // when the binding is built.
                val view: View = layoutInflater.inflate(R.layout.activity_saved_location_detail, null, false)
                // Id of the view looked up last, reported when it is missing.
                var missingId = R.id.address
                val address = ViewLookup.findChild(view, R.id.address) as TextPreferenceView?
                if (address != null) {
                    // missingId is advanced before each lookup, so on failure it names the first
                    // child not found. For example, with address and content present but
                    // fullScreenLoader absent, the message names fullScreenLoader.
                    missingId = R.id.content
                    // content and map are only checked for presence; neither is passed to the
                    // binding.
                    if ((ViewLookup.findChild(view, R.id.content) as LinearLayout?) != null) {
                        missingId = R.id.fullScreenLoader
                        val fullScreenLoader = ViewLookup.findChild(view, R.id.fullScreenLoader) as FullScreenLoaderView?
                        if (fullScreenLoader != null) {
                            missingId = R.id.map
                            if ((ViewLookup.findChild(view, R.id.map) as FragmentContainerView?) != null) {
                                missingId = R.id.name
                                val name = ViewLookup.findChild(view, R.id.name) as TextPreferenceView?
                                if (name != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewLookup.findChild(view, R.id.toolbar) as DalnoraToolbar?
                                    if (toolbar != null) {
                                        // The root view itself must be a LinearLayout, or this
                                        // cast throws ClassCastException.
                                        return ActivitySavedLocationDetailBinding(
                                            view as LinearLayout,
                                            address,
                                            fullScreenLoader,
                                            name,
                                            toolbar,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                // Throws instead of returning null, so a caller never receives a binding with a
                // missing child.
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            1 -> {
                invokeResult = activity.defaultViewModelProviderFactory
                return invokeResult
            }

            2 -> {
                invokeResult = activity.viewModelStore
                return invokeResult
            }

            else -> {
                invokeResult = activity.defaultViewModelCreationExtras
                return invokeResult
            }
        }
    }
}
