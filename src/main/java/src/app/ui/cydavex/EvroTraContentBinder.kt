/*
 * Inflates the ring-your-phone settings layout and builds a PreferencesBinding from it for
 * EvroTraSettingsActivity. Each required child view is looked up by id through e_2.t, cast to its
 * expected type and checked for null, in a fixed order. Only when every lookup succeeds is the
 * binding returned, holding the root and ten of the views. The first lookup that yields null ends
 * the nesting, and the function throws a NullPointerException naming the id that failed.
 */
package app.ui.cydavex

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PreferencesBinding
import net.dalnora.app.R
import app.util4.e_2
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView
import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity

fun EvroTraSettingsActivity.inflateBinding(): PreferencesBinding {
    // The layout is inflated with no parent and attachToRoot set to false, so the returned root is
    // not added to any view hierarchy here.
    val root: View = layoutInflater.inflate(R.layout.activity_ring_your_phone_settings, null, false)
    // Id of the first required view that could not be found.
    var missingId = R.id.flashlight
    val flashlight = e_2.t(root, R.id.flashlight) as SwitchPreferenceView?
    if (flashlight != null) {
        // Each step stores the id it is about to look up before looking it up. For example, if
        // flashlight is found but flashlightContainer is not, missingId is still
        // flashlightContainer when control reaches the throw.
        missingId = R.id.flashlightContainer
        val flashlightContainer = e_2.t(root, R.id.flashlightContainer) as LinearLayout?
        if (flashlightContainer != null) {
            missingId = R.id.permissionAllowBtn
            val permissionAllowBtn = e_2.t(root, R.id.permissionAllowBtn) as Button?
            if (permissionAllowBtn != null) {
                missingId = R.id.permissionDescription
                // This view must be present, but it is not kept, so the binding is built without
                // it.
                if (e_2.t(root, R.id.permissionDescription) as TextView? != null) {
                    missingId = R.id.permissionHint
                    val permissionHint = e_2.t(root, R.id.permissionHint) as TextView?
                    if (permissionHint != null) {
                        missingId = R.id.permissionSettingsBtn
                        val permissionSettingsBtn = e_2.t(root, R.id.permissionSettingsBtn) as Button?
                        if (permissionSettingsBtn != null) {
                            missingId = R.id.permissionWrapper
                            val permissionWrapper = e_2.t(root, R.id.permissionWrapper) as LinearLayout?
                            if (permissionWrapper != null) {
                                missingId = R.id.evroTra
                                val evroTra = e_2.t(root, R.id.evroTra) as SwitchPreferenceView?
                                if (evroTra != null) {
                                    missingId = R.id.scrollableContent
                                    val scrollableContent = e_2.t(root, R.id.scrollableContent) as LinearLayout?
                                    if (scrollableContent != null) {
                                        missingId = R.id.shakeAndFind
                                        val shakeAndFind = e_2.t(root, R.id.shakeAndFind) as SwitchPreferenceView?
                                        if (shakeAndFind != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = e_2.t(root, R.id.toolbar) as DalnoraToolbar?
                                            if (toolbar != null) {
                                                // The root is cast to ConstraintLayout here. A
                                                // layout whose root has another type fails with a
                                                // ClassCastException instead of the
                                                // NullPointerException below.
                                                return PreferencesBinding(
                                                    root as ConstraintLayout,
                                                    flashlight,
                                                    flashlightContainer,
                                                    permissionAllowBtn,
                                                    permissionHint,
                                                    permissionSettingsBtn,
                                                    permissionWrapper,
                                                    evroTra,
                                                    scrollableContent,
                                                    shakeAndFind,
                                                    toolbar
                                                )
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
    }

    // This line is reached only when a lookup returned null. getResourceName turns the numeric id
    // into its full resource name for the message.
    val resourceName: String = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
