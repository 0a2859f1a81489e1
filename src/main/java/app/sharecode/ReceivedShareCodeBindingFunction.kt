/*
 * Builds a FragmentReceivedShareCodeBinding from a root view by looking up each required child by
 * ID, and fails with the resource name of the first ID it can't find. Lookups run in a fixed
 * order. Before each check, missingId (or missingChildId inside the accept-option layout) is set
 * to the ID about to be checked, so whichever check fails leaves the right ID for the error.
 * actionContainer, description and scrollContainer must exist but are not kept in the result.
 */
package app.sharecode

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as AppHelpers
import net.dalnora.app.R
import kotlin.jvm.internal.FunctionReferenceImpl
import app.binding.DetailListBinding
import net.dalnora.app.databinding.FragmentReceivedShareCodeBinding
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView

/**
 * Function object of arity one that refers to FragmentReceivedShareCodeBinding.bind, usable
 * wherever an (Any?) -> binding function is expected.
 */
object ReceivedShareCodeBindingFunction : FunctionReferenceImpl(1, FragmentReceivedShareCodeBinding::class.java, "bind", "bind(Landroid/view/View;)Lnet/dalnora/app/databinding/FragmentReceivedShareCodeBinding;", 0), (Any?) -> FragmentReceivedShareCodeBinding {
    /**
     * p1 must be a View or the cast throws ClassCastException, and each typed cast below likewise
     * throws if a found view has another class.
     */
    override fun invoke(p1: Any?): FragmentReceivedShareCodeBinding {
        val view: View = p1 as View
        // For example, if loader is absent, missingId was set to R.id.loader just before its
        // lookup, so the final throw names loader.
        var missingId = R.id.actionContainer
        // The labelled block lets a failed top-level check made after the child lookups leave
        // through return@lookup instead of reaching the child-ID throw.
        run lookup@{
            if (AppHelpers.findChildViewById(view, R.id.actionContainer) != null) {
                missingId = R.id.description
                if (AppHelpers.findChildViewById(view, R.id.description) != null) {
                    missingId = R.id.layout_accept_share_code_option
                    val acceptOptionView = AppHelpers.findChildViewById(view, R.id.layout_accept_share_code_option)
                    if (acceptOptionView != null) {
                        // Kept apart from missingId because a failing child of the accept-option
                        // layout is reported through acceptOptionView.resources.
                        var missingChildId = R.id.accept_no
                        val acceptNo = AppHelpers.findChildViewById(acceptOptionView, R.id.accept_no) as Button?
                        if (acceptNo != null) {
                            missingChildId = R.id.accept_yes
                            val acceptYes = AppHelpers.findChildViewById(acceptOptionView, R.id.accept_yes) as Button?
                            if (acceptYes != null) {
                                missingChildId = R.id.title
                                val title = AppHelpers.findChildViewById(acceptOptionView, R.id.title) as TextView?
                                if (title != null) {
                                    // Built only once all three children exist, and the
                                    // accept-option view must be a ConstraintLayout or the cast
                                    // throws.
                                    val acceptOption = DetailListBinding(
                                        acceptOptionView as ConstraintLayout,
                                        acceptNo,
                                        acceptYes,
                                        title,
                                        2
                                    )
                                    missingId = R.id.loader
                                    val loader = AppHelpers.findChildViewById(view, R.id.loader) as ProgressBar?
                                    if (loader != null) {
                                        missingId = R.id.privacy
                                        val privacy = AppHelpers.findChildViewById(view, R.id.privacy) as Button?
                                        if (privacy != null) {
                                            missingId = R.id.scrollContainer
                                            if (AppHelpers.findChildViewById(view, R.id.scrollContainer) != null) {
                                                missingId = R.id.scrollableContent
                                                val scrollableContent = AppHelpers.findChildViewById(view, R.id.scrollableContent) as LinearLayout?
                                                if (scrollableContent != null) {
                                                    missingId = R.id.shareCode
                                                    val shareCode = AppHelpers.findChildViewById(view, R.id.shareCode) as ShareCodeInputView?
                                                    if (shareCode != null) {
                                                        missingId = R.id.submit
                                                        val submit = AppHelpers.findChildViewById(view, R.id.submit) as Button?
                                                        if (submit != null) {
                                                            missingId = R.id.toolbar
                                                            val toolbar = AppHelpers.findChildViewById(view, R.id.toolbar) as DalnoraToolbar?
                                                            if (toolbar != null) {
                                                                return FragmentReceivedShareCodeBinding(
                                                                    view as ConstraintLayout,
                                                                    acceptOption,
                                                                    loader,
                                                                    privacy,
                                                                    scrollableContent,
                                                                    shareCode,
                                                                    submit,
                                                                    toolbar
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when a top-level view checked after the
                                    // accept-option children is missing, so the child throw is
                                    // skipped and missingId is reported instead.
                                    return@lookup
                                }
                            }
                        }
                        // Reached only when accept_no, accept_yes or title is absent, with
                        // missingChildId naming the one checked last.
                        val childResourceName = acceptOptionView.resources.getResourceName(missingChildId)
                        throw NullPointerException("Missing required view with ID: " + childResourceName)
                    }
                }
            }
        }
        // For example, a missing privacy button yields a message ending in the full resource name
        // for R.id.privacy.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
