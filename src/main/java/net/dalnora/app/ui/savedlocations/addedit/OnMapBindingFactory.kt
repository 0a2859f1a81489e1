/*
 * Builds the map fragment's binding by looking up each required child by id in a fixed order and
 * casting it to its expected widget type. The binding is returned only when all seven children are
 * found, and the first missing one ends the search with an exception.
 */
package net.dalnora.app.ui.savedlocations.addedit

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.dalnora.app.R
import net.dalnora.app.databinding.FragmentSavedLocationOnMapBinding
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.FullScreenLoaderView
import net.dalnora.app.ui.customviews.OverlayUnderNavigationBarView
import net.dalnora.app.ui.savedlocations.view.SearchView

object OnMapBindingFactory : (View) -> FragmentSavedLocationOnMapBinding {
	override fun invoke(view: View): FragmentSavedLocationOnMapBinding {
		// id is reassigned before every lookup, so after a failure it still holds the id that was
		// not found; for example, with the map missing, the search stops at R.id.map and the
		// message names that resource.
		var id = R.id.continueBtn
		// A child of the wrong type throws ClassCastException here rather than the missing-view
		// error.
		val continueBtn = ViewBindings.findChildViewById<View>(view, id) as Button?
		if (continueBtn != null) {
			id = R.id.fullScreenLoader
			val fullScreenLoader =
                ViewBindings.findChildViewById<View>(view, id) as FullScreenLoaderView?
			if (fullScreenLoader != null) {
				id = R.id.map
				val map = ViewBindings.findChildViewById<View>(view, id) as FragmentContainerView?
				if (map != null) {
					id = R.id.overlayUnderNavigationBar
					val overlayUnderNavigationBar =
                        ViewBindings.findChildViewById<View>(view, id) as OverlayUnderNavigationBarView?
					if (overlayUnderNavigationBar != null) {
						id = R.id.search
						val search = ViewBindings.findChildViewById<View>(view, id) as SearchView?
						if (search != null) {
							id = R.id.searchList
							val searchList =
                                ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
							if (searchList != null) {
								// The toolbar is the last lookup; once it is found, the root is
								// cast to ConstraintLayout and the binding is returned.
								id = R.id.toolbar
								val toolbar =
                                    ViewBindings.findChildViewById<View>(view, id) as DalnoraToolbar?

								if (toolbar != null) return FragmentSavedLocationOnMapBinding(
                                    view as ConstraintLayout,
                                    continueBtn,
                                    fullScreenLoader,
                                    map,
                                    overlayUnderNavigationBar,
                                    search,
                                    searchList,
                                    toolbar,
                                )
							}
						}
					}
				}
			}
		}
		// Reached only when one of the lookups returned null.
		throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
	}
}
