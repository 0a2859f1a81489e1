/*
 * Supplies one object per switchId for the out-of-range alerts screen: a settings view binding
 * built from a freshly inflated layout, or the activity's default view model factory, view model
 * store or default creation extras. The binding branch inflates the layout detached, looks up each
 * required child in a fixed order and fails fast, naming the first one missing. Callers get Any
 * back and must use it as the type matching the switchId they constructed the provider with.
 */
package app.outofrange

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SettingsBinding
import app.ui.func.ThunkFunction
import net.dalnora.app.R
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import androidx.viewbinding.ViewBindings as ViewLookup

class OutOfRangeAlertsProvider(private val activity: OutOfRangeAlertsActivity, private val switchId: Int) : ThunkFunction<Any> {
    override fun invoke(): Any {
        when (switchId) {
            0 -> {
                // Inflating with a null parent and attachToRoot false leaves the view detached, so
                // the caller must attach it; each invoke returns a new hierarchy.
                val listView = activity.layoutInflater.inflate(R.layout.activity_out_of_range_alerts, null, false)
                // findChildViewById searches below the root, not the root itself, and returns null
                // when the id is absent; a view of another type under this id makes the nullable
                // cast throw ClassCastException rather than yield null.
                val switchActivateSubscription = ViewLookup.findChildViewById(listView, R.id.outOfRangeAlerts) as SwitchPreferenceView?
                val permissionAllowBtn: Button?
                if (switchActivateSubscription != null) {
                    // The nested checks run in a fixed order (switch, allow button, description,
                    // hint, settings button, title, wrapper, scrollable content, toolbar), so only
                    // the first missing view is reported even when several are absent.
                    permissionAllowBtn = ViewLookup.findChildViewById(listView, R.id.permissionAllowBtn) as Button?
                    if (permissionAllowBtn != null) {
                        val permissionDescription: TextView?
                        permissionDescription = ViewLookup.findChildViewById(listView, R.id.permissionDescription) as TextView?
                        if (permissionDescription != null) {
                            val permissionHint: TextView?
                            permissionHint = ViewLookup.findChildViewById(listView, R.id.permissionHint) as TextView?
                            if (permissionHint != null) {
                                val permissionSettingsBtn: Button?
                                permissionSettingsBtn = ViewLookup.findChildViewById(listView, R.id.permissionSettingsBtn) as Button?
                                if (permissionSettingsBtn != null) {
                                    val permissionTitle: TextView?
                                    permissionTitle = ViewLookup.findChildViewById(listView, R.id.permissionTitle) as TextView?
                                    if (permissionTitle != null) {
                                        val permissionWrapper: LinearLayout?
                                        permissionWrapper = ViewLookup.findChildViewById(listView, R.id.permissionWrapper) as LinearLayout?
                                        if (permissionWrapper != null) {
                                            val scrollableContent: LinearLayout?
                                            scrollableContent = ViewLookup.findChildViewById(listView, R.id.scrollableContent) as LinearLayout?
                                            if (scrollableContent != null) {
                                                val toolbarLayout: DalnoraToolbar?
                                                toolbarLayout = ViewLookup.findChildViewById(listView, R.id.toolbar) as DalnoraToolbar?
                                                if (toolbarLayout != null) {
                                                    // The root itself is cast to ConstraintLayout, which
                                                    // throws ClassCastException if the layout root is
                                                    // another type; the binding keeps the nine children
                                                    // found above.
                                                    return SettingsBinding(listView as ConstraintLayout, switchActivateSubscription, permissionAllowBtn, permissionDescription, permissionHint, permissionSettingsBtn,
                                                        permissionTitle, permissionWrapper, scrollableContent, toolbarLayout)
                                                } else {
                                                    var missingId = R.id.toolbar
                                                    // getResourceName turns the id into its full
                                                    // package:type/entry name for the message; the
                                                    // exception escapes invoke to the caller.
                                                    throw NullPointerException("Missing required view with ID: ${listView.resources.getResourceName(missingId)}")
                                                }
                                            } else {
                                                var missingId = R.id.scrollableContent
                                                throw NullPointerException("Missing required view with ID: ${listView.resources.getResourceName(missingId)}")
                                            }
                                        } else {
                                            var missingId = R.id.permissionWrapper
                                            throw NullPointerException("Missing required view with ID: ${listView.resources.getResourceName(missingId)}")
                                        }
                                    } else {
                                        var missingId = R.id.permissionTitle
                                        throw NullPointerException("Missing required view with ID: ${listView.resources.getResourceName(missingId)}")
                                    }
                                } else {
                                    var missingId = R.id.permissionSettingsBtn
                                    throw NullPointerException("Missing required view with ID: ${listView.resources.getResourceName(missingId)}")
                                }
                            } else {
                                var missingId = R.id.permissionHint
                                throw NullPointerException("Missing required view with ID: ${listView.resources.getResourceName(missingId)}")
                            }
                        } else {
                            var missingId = R.id.permissionDescription
                            throw NullPointerException("Missing required view with ID: ${listView.resources.getResourceName(missingId)}")
                        }
                    } else {
                        var missingId = R.id.permissionAllowBtn
                        throw NullPointerException("Missing required view with ID: ${listView.resources.getResourceName(missingId)}")
                    }
                } else {
                    // Reached when the very first lookup fails; every other else branch repeats
                    // the same message pattern with its own id.
                    var missingId = R.id.outOfRangeAlerts
                    throw NullPointerException("Missing required view with ID: ${listView.resources.getResourceName(missingId)}")
                }
            }
            // Cases 1 and 2 hand back the activity's own view model plumbing, read at call time;
            // any switchId other than 0, 1 or 2, negative ones included, gets the default creation
            // extras.
            1 -> return activity.defaultViewModelProviderFactory
            2 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
