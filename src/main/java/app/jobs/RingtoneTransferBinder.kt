/*
 * Turns the inflated ringtone-transfer layout into a FragmentRingtoneTransferBinding, or throws if
 * any required view is absent. Lookups run in a fixed order. They first descend into the completed
 * and transferring containers to build those containers' nested bindings, then check the top-level
 * description, the fragment container and the toolbar. The id variable at each level is reassigned
 * before every lookup, so whichever throw is reached names the view that was not found.
 */
package app.jobs

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import net.dalnora.app.R
import app.binding.ClusterItemBinding
import app.binding.FragmentRingtoneTransferBinding
import app.binding.TwoButtonBinding
import net.dalnora.app.ui.common.DalnoraToolbar
import androidx.viewbinding.ViewBindings as ViewLookup

object RingtoneTransferBinder : (View) -> FragmentRingtoneTransferBinding {
    override fun invoke(view: View): FragmentRingtoneTransferBinding {
        var id = R.id.mainContainer
        // Each top-level lookup searches below the root view. A null result skips the rest of the
        // nesting and reaches the final throw, with id still holding this ID.
        val mainContainer = ViewLookup.findChildViewById<ConstraintLayout>(view, id)
        if (mainContainer != null) {
            id = R.id.ringtoneCompletedContainer
            val completedView = ViewLookup.findChildViewById<View>(view, id)
            if (completedView != null) {
                // The nested lookups search inside completedView, and completedId tracks them
                // instead of id, so the throw after this block resolves the name through
                // completedView's resources.
                var completedId = R.id.buttonContainer
                if (ViewLookup.findChildViewById<FrameLayout>(completedView, completedId) != null) {
                    completedId = R.id.startRinging
                    val startRinging = ViewLookup.findChildViewById<Button>(completedView, completedId)
                    if (startRinging != null) {
                        completedId = R.id.stopRinging
                        val stopRinging = ViewLookup.findChildViewById<Button>(completedView, completedId)
                        if (stopRinging != null) {
                            completedId = R.id.tryItOut
                            // tryItOut must be present, but only its presence is checked; the
                            // two-button binding is built from the container and the start and
                            // stop buttons.
                            if (ViewLookup.findChildViewById<Button>(completedView, completedId) != null) {
                                val completedLayout = completedView as ConstraintLayout
                                val twoButtonBinding = TwoButtonBinding(completedLayout, startRinging, stopRinging, 1)
                                id = R.id.ringtoneTransferringContainer
                                val transferringView = ViewLookup.findChildViewById<View>(view, id)
                                if (transferringView != null) {
                                    var transferringId = R.id.progressBar
                                    val firstItem = ViewLookup.findChildViewById<ProgressBar>(transferringView, transferringId)
                                    if (firstItem != null) {
                                        val transferringLayout = transferringView as ConstraintLayout
                                        // uploadProgressText is looked up by its literal ID, and
                                        // transferringId is switched to it only on the failure
                                        // path below. That way the throw after this block names
                                        // whichever of the two views was missing.
                                        val secondItem = ViewLookup.findChildViewById<TextView>(transferringView, R.id.uploadProgressText)
                                        if (secondItem != null) {
                                            val clusterItemBinding = ClusterItemBinding(transferringLayout, firstItem, secondItem, 4)
                                            id = R.id.screenDescription
                                            val screenDescription = ViewLookup.findChildViewById<TextView>(view, id)
                                            if (screenDescription != null) {
                                                id = R.id.ticTacTaoFragment
                                                if (ViewLookup.findChildViewById<FragmentContainerView>(view, id) != null) {
                                                    id = R.id.toolbar
                                                    val dalnoraToolbar = ViewLookup.findChildViewById<DalnoraToolbar>(view, id)
                                                    if (dalnoraToolbar != null) {
                                                        return FragmentRingtoneTransferBinding((view as ConstraintLayout), mainContainer, twoButtonBinding, clusterItemBinding, screenDescription, dalnoraToolbar)
                                                    }
                                                }
                                            }
                                            // Reached when the description, the fragment container
                                            // or the toolbar is missing; id holds whichever of the
                                            // three was tried last.
                                            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(id)}")
                                        }
                                        transferringId = R.id.uploadProgressText
                                    }
                                    throw NullPointerException("Missing required view with ID: ${transferringView.getResources().getResourceName(transferringId)}")
                                }
                                throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(id)}")
                            }
                        }
                    }
                }
                // Example: if startRinging is present but stopRinging is absent, completedId is
                // R.id.stopRinging when control falls out of the nested checks to here.
                throw NullPointerException("Missing required view with ID: ${completedView.getResources().getResourceName(completedId)}")
            }
        }
        // Reached when mainContainer or the completed container is missing; id names whichever was
        // tried.
        throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(id)}")
    }
}
