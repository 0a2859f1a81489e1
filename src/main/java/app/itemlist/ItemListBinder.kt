/*
 * Turns an inflated item-list root view into an ItemListBinding by searching the hierarchy
 * recursively for each required child. The root-level children are searched from the root. The
 * empty-state children are searched only inside the layout_empty view, so a matching id elsewhere
 * does not count. Any missing view throws NullPointerException naming the resource. The casts
 * assume the root is a ConstraintLayout and layout_empty is a NestedScrollView.
 */
package app.itemlist

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.DetailListBinding
import app.binding.ItemListBinding
import app.ui.func.UnaryFunction
import views.ChildViews as AppHelpers
import net.dalnora.app.R

internal object ItemListBinder : UnaryFunction<Any?, Any> {

    /**
     * arg must be the root View; the first missing view stops the lookup, so later ids are not
     * checked.
     */
    override fun invoke(arg: Any?): Any {
        val view = arg as View
        val items = AppHelpers.findViewByIdRecursive(view, R.id.items) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.items
            ))
        val layoutEmptyView = AppHelpers.findViewByIdRecursive(view, R.id.layout_empty)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.layout_empty
            ))
        val addNewDevice = AppHelpers.findViewByIdRecursive(layoutEmptyView, R.id.addNewDevice) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + layoutEmptyView.resources.getResourceName(
                R.id.addNewDevice
            ))
        val buy = AppHelpers.findViewByIdRecursive(layoutEmptyView, R.id.buy) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + layoutEmptyView.resources.getResourceName(
                R.id.buy
            ))
        // noItemsCard, subtitle and title are only checked for presence; the binding does not keep
        // them.
        AppHelpers.findViewByIdRecursive(layoutEmptyView, R.id.noItemsCard) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + layoutEmptyView.resources.getResourceName(
                R.id.noItemsCard
            ))
        val scrollableContent = AppHelpers.findViewByIdRecursive(layoutEmptyView, R.id.scrollableContent) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + layoutEmptyView.resources.getResourceName(
                R.id.scrollableContent
            ))
        AppHelpers.findViewByIdRecursive(layoutEmptyView, R.id.subtitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + layoutEmptyView.resources.getResourceName(
                R.id.subtitle
            ))
        AppHelpers.findViewByIdRecursive(layoutEmptyView, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + layoutEmptyView.resources.getResourceName(
                R.id.title
            ))
        // layout_empty was looked up without a type, so a non-NestedScrollView there fails here
        // with ClassCastException after all presence checks have passed.
        val detailListBinding = DetailListBinding(layoutEmptyView as NestedScrollView, addNewDevice, buy, scrollableContent)
        val swipeRefresh = AppHelpers.findViewByIdRecursive(view, R.id.swipeRefresh) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.swipeRefresh
            ))
        // The binding keeps the root, the list, the nested empty-state binding and the refresh
        // layout.
        return ItemListBinding(view as ConstraintLayout, items, detailListBinding, swipeRefresh)
    }
}
