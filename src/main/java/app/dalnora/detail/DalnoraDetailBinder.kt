/*
 * Turns the inflated detail fragment root into a FragmentDalnoraDetailBinding by finding each
 * child with ChildViews.findViewByIdRecursive. Lookups run in two scopes. The bottom content
 * subtree is resolved first, and its list items are searched only inside it, with its common
 * section handed to DeviceMenuBinding.bind. The header, state and scroll views are then searched
 * from the root. The bottom pieces are packed into a BottomContentBinding, which is one argument
 * of the final binding, so the nested binding must be complete before the outer one is built.
 */
package app.dalnora.detail

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import app.ui.func.UnaryFunction
import views.ChildViews

import net.dalnora.app.R

import net.dalnora.app.databinding.BottomContentBinding
import app.binding.DeviceMenuBinding
import net.dalnora.app.databinding.FragmentDalnoraDetailBinding
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraDetailStateButton
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DetailListDalnoraNoticeItem
import net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem

/**
 * Builds FragmentDalnoraDetailBinding from the fragment root. Every lookup is mandatory: a missing
 * ID throws NullPointerException naming the resource, and a view of the wrong class throws
 * ClassCastException at its cast.
 */
object DalnoraDetailBinder : UnaryFunction<Any?, Any?> {

    /**
     * The argument must be a View, or the cast below throws ClassCastException. The result is a
     * FragmentDalnoraDetailBinding returned as Any?, so callers have to cast it back.
     */
    override operator fun invoke(view: Any?): Any? {
        val view2 = view as View
        // This is resolved before anything else because the lookups that follow for notice,
        // ringtone, directions, location, alerts, ring, share and selfie items search only under
        // it. An item with a matching ID elsewhere in the fragment would not be found and would
        // still throw.
        val bottomContentView = ChildViews.findViewByIdRecursive(view2, R.id.bottomContent)
            ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.bottomContent))

        // Errors surface in lookup order. For example, if both chooseRingtoneItem and
        // takeSelfieItem are absent, the exception names only dalnora_notice_item's successor,
        // chooseRingtoneItem, because that lookup runs first.
        val dalnoraNoticeItem =
            ChildViews.findViewByIdRecursive(bottomContentView, R.id.dalnora_notice_item) as DetailListDalnoraNoticeItem?
                ?: throw NullPointerException("Missing required view with ID: " + bottomContentView.resources.getResourceName(R.id.dalnora_notice_item))
        val chooseRingtoneItem =
            ChildViews.findViewByIdRecursive(bottomContentView, R.id.chooseRingtoneItem) as DetailListItem?
                ?: throw NullPointerException("Missing required view with ID: " + bottomContentView.resources.getResourceName(R.id.chooseRingtoneItem))

        // No class is required here. The plain View is handed to DeviceMenuBinding.bind, so any
        // requirement on its children is enforced there, before directionsItem and the later items
        // are checked.
        val commonBottomContent = ChildViews.findViewByIdRecursive(bottomContentView, R.id.commonBottomContent)
            ?: throw NullPointerException("Missing required view with ID: " + bottomContentView.resources.getResourceName(R.id.commonBottomContent))

        val deviceMenuBinding = DeviceMenuBinding.bind(commonBottomContent)

        // The items from here to takeSelfieItem all share the DetailListItem cast, so a list row
        // replaced by another view class fails with ClassCastException rather than the missing-ID
        // message.
        val directionsItem = ChildViews.findViewByIdRecursive(bottomContentView, R.id.directionsItem) as DetailListItem?
            ?: throw NullPointerException("Missing required view with ID: " + bottomContentView.resources.getResourceName(R.id.directionsItem))
        val lastKnownLocationItem =
            ChildViews.findViewByIdRecursive(bottomContentView, R.id.lastKnownLocationItem) as DetailListItem?
                ?: throw NullPointerException("Missing required view with ID: " + bottomContentView.resources.getResourceName(R.id.lastKnownLocationItem))
        val outOfRangeAlertsItem =
            ChildViews.findViewByIdRecursive(bottomContentView, R.id.outOfRangeAlertsItem) as DetailListItem?
                ?: throw NullPointerException("Missing required view with ID: " + bottomContentView.resources.getResourceName(R.id.outOfRangeAlertsItem))
        val evroTraItem = ChildViews.findViewByIdRecursive(bottomContentView, R.id.evroTraItem) as DetailListItem?
            ?: throw NullPointerException("Missing required view with ID: " + bottomContentView.resources.getResourceName(R.id.evroTraItem))
        val shareDalnora = ChildViews.findViewByIdRecursive(bottomContentView, R.id.shareDalnora) as DetailListItem?
            ?: throw NullPointerException("Missing required view with ID: " + bottomContentView.resources.getResourceName(R.id.shareDalnora))
        val takeSelfieItem = ChildViews.findViewByIdRecursive(bottomContentView, R.id.takeSelfieItem) as DetailListItem?
            ?: throw NullPointerException("Missing required view with ID: " + bottomContentView.resources.getResourceName(R.id.takeSelfieItem))
        // The cast of bottomContentView to LinearLayout happens only here, after all its children
        // were found. A wrong container class therefore fails after the child checks pass. The
        // argument order must match the BottomContentBinding constructor, because several
        // arguments share the DetailListItem type and a swap would still compile.
        val bottomContentBinding = BottomContentBinding(
            bottomContentView as LinearLayout,
            dalnoraNoticeItem,
            chooseRingtoneItem,
            deviceMenuBinding,
            directionsItem,
            lastKnownLocationItem,
            outOfRangeAlertsItem,
            evroTraItem,
            shareDalnora,
            takeSelfieItem
        )

        // From here on, lookups start at the root, so they can match anywhere in the fragment
        // tree, including inside bottomContent.
        val dalnoraDetailStateButton =
            ChildViews.findViewByIdRecursive(view2, R.id.dalnoraDetailStateButton) as DalnoraDetailStateButton?
                ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.dalnoraDetailStateButton))

        val dalnoraDetailStateDescription =
            ChildViews.findViewByIdRecursive(view2, R.id.dalnoraDetailStateDescription) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.dalnoraDetailStateDescription))

        val closeButton = ChildViews.findViewByIdRecursive(view2, R.id.closeButton) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.closeButton))

        val description = ChildViews.findViewByIdRecursive(view2, R.id.description) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.description))

        val description2 = ChildViews.findViewByIdRecursive(view2, R.id.description2) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.description2))
        // The result is discarded, but the lookup and cast still run, so a missing or wrongly
        // typed detailStateWrapper aborts the binding just like the kept views. The same holds for
        // nameContainer and scrollWrapper below.
        ChildViews.findViewByIdRecursive(view2, R.id.detailStateWrapper) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.detailStateWrapper))

        val name = ChildViews.findViewByIdRecursive(view2, R.id.name) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.name))

        ChildViews.findViewByIdRecursive(view2, R.id.nameContainer) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.nameContainer))

        val scrollView = ChildViews.findViewByIdRecursive(view2, R.id.scrollView) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.scrollView))

        // This is kept as a plain View with no cast, so any view class with this ID is accepted.
        val scrollViewTopShadow = ChildViews.findViewByIdRecursive(view2, R.id.scrollViewTopShadow)
            ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.scrollViewTopShadow))

        ChildViews.findViewByIdRecursive(view2, R.id.scrollWrapper) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(R.id.scrollWrapper))

        // The root is cast to ConstraintLayout last, so a root of another class fails only after
        // every child lookup has succeeded.
        return FragmentDalnoraDetailBinding(
            view2 as ConstraintLayout,
            bottomContentBinding,
            dalnoraDetailStateButton,
            dalnoraDetailStateDescription,
            closeButton,
            description,
            description2,
            name,
            scrollView,
            scrollViewTopShadow
        )
    }
}
