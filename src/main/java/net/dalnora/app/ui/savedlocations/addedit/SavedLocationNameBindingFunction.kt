/*
 * Builds the name screen's view binding from an inflated root view. It looks up each required
 * child by id in a fixed order, and `id` always holds the id currently being looked up. When a
 * lookup returns null, the chain falls through, and the NullPointerException names that first
 * missing view. The scroll view must be present, but it is not passed into the binding. The root
 * must be a ConstraintLayout, or the cast at construction throws.
 */
package net.dalnora.app.ui.savedlocations.addedit

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import net.dalnora.app.R
import app.binding.FragmentSavedLocationNameBinding
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.FullScreenLoaderView

object SavedLocationNameBindingFunction : (View) -> FragmentSavedLocationNameBinding {
    override fun invoke(p0: View): FragmentSavedLocationNameBinding {
        // The loader is checked first. If it is missing, the error reports this starting id.
        var id = R.id.fullScreenLoader
        val fullScreenLoader = ViewBindings.findChildViewById<FullScreenLoaderView>(p0, R.id.fullScreenLoader)
        if (fullScreenLoader != null) {
            id = R.id.namedLocationInput
            val namedLocationInput = ViewBindings.findChildViewById<ComposeView>(p0, R.id.namedLocationInput)
            if (namedLocationInput != null) {
                id = R.id.scrollableContent
                // The scroll view is only checked for presence and is not kept.
                if (ViewBindings.findChildViewById<ScrollView>(p0, R.id.scrollableContent) != null) {
                    id = R.id.submit
                    val submit = ViewBindings.findChildViewById<Button>(p0, R.id.submit)
                    if (submit != null) {
                        id = R.id.suggestionMyHome
                        val suggestionMyHome = ViewBindings.findChildViewById<Button>(p0, R.id.suggestionMyHome)
                        if (suggestionMyHome != null) {
                            id = R.id.suggestionMyWork
                            val suggestionMyWork = ViewBindings.findChildViewById<Button>(p0, R.id.suggestionMyWork)
                            if (suggestionMyWork != null) {
                                id = R.id.suggestionSchool
                                val suggestionSchool = ViewBindings.findChildViewById<Button>(p0, R.id.suggestionSchool)
                                if (suggestionSchool != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<DalnoraToolbar>(p0, R.id.toolbar)
                                    if (toolbar != null) {
                                        return FragmentSavedLocationNameBinding(
                                            p0 as ConstraintLayout, fullScreenLoader, namedLocationInput, submit,
                                            suggestionMyHome, suggestionMyWork, suggestionSchool, toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. It turns the last id tried into its full
        // resource name for the message.
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
