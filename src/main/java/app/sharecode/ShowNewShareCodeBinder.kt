/*
 * Binds an inflated view tree to FragmentShowNewShareCodeBinding by looking up each child view by
 * id in a fixed order, failing on the first one that is absent. id is advanced before each lookup,
 * so when a lookup returns null it still holds that view's id; the code after the nested checks
 * turns it into a resource name for the exception. BINDER exposes the object as a (View) -> Any?
 * function that also carries an owner class, a name and a JVM signature for a bind method, as a
 * function reference would.
 */
package app.sharecode

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import net.dalnora.app.databinding.FragmentShowNewShareCodeBinding
import net.dalnora.app.R
import kotlin.jvm.internal.FunctionReferenceImpl
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView

/**
 * Extending FunctionReferenceImpl lets this object stand where a function reference is expected.
 * The constructor arguments only describe that reference; invoke does the work.
 */
class ShowNewShareCodeBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int): FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> Any? {
    override fun invoke(p0: View): FragmentShowNewShareCodeBinding {
        // Tracks the id of the view that was looked up last, for the error message
        var id = R.id.description
        val description = ViewBindings.findChildViewById<TextView>(p0, R.id.description)
        if (description != null) {
            id = R.id.guidelineEnd
            // The two guidelines are checked for presence but not kept, since the binding
            // constructor below takes no guideline.
            if (ViewBindings.findChildViewById<Guideline>(p0, R.id.guidelineEnd) != null) {
                id = R.id.guidelineStart
                if (ViewBindings.findChildViewById<Guideline>(p0, R.id.guidelineStart) != null) {
                    id = R.id.privacy
                    val privacy = ViewBindings.findChildViewById<Button>(p0, R.id.privacy)
                    if (privacy != null) {
                        id = R.id.share
                        val share = ViewBindings.findChildViewById<Button>(p0, R.id.share)
                        if (share != null) {
                            id = R.id.shareCode
                            val shareCode = ViewBindings.findChildViewById<ShareCodeInputView>(p0, R.id.shareCode)
                            if (shareCode != null) {
                                id = R.id.shareCodeDuration
                                val shareCodeDuration = ViewBindings.findChildViewById<TextView>(p0, R.id.shareCodeDuration)
                                if (shareCodeDuration != null) {
                                    id = R.id.shareWrapper
                                    // shareWrapper is likewise required to exist but is not passed
                                    // to the binding.
                                    if (ViewBindings.findChildViewById<LinearLayout>(p0, R.id.shareWrapper) != null) {
                                        id = R.id.title
                                        val title = ViewBindings.findChildViewById<TextView>(p0, R.id.title)
                                        if (title != null) {
                                            id = R.id.toolbar
                                            val toolbar = ViewBindings.findChildViewById<DalnoraToolbar>(p0, R.id.toolbar)
                                            if (toolbar != null) {
                                                // p0 is cast to ConstraintLayout, so the view passed
                                                // in must be one; any other view type throws
                                                // ClassCastException here.
                                                return FragmentShowNewShareCodeBinding(p0 as ConstraintLayout, description, privacy, share,
                                                    shareCode, shareCodeDuration, title, toolbar)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. For example, if share is missing, id is R.id.share and
        // the message names that resource.
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        @JvmField
        val BINDER = ShowNewShareCodeBinder(1, FragmentShowNewShareCodeBinding::class.java, "bind", "bind(Landroid/view/View;)Lnet/dalnora/app/databinding/FragmentShowNewShareCodeBinding;", 0)
    }
}
