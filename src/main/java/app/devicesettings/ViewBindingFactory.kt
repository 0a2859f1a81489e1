/*
 * Builds a FragmentCustomizeDeviceBinding from an inflated root view by looking up the name
 * preference, the remove button and the subtitle. The INSTANCE singleton is what
 * CustomizeDeviceFragment hands to its binding delegate.
 */
package app.devicesettings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import net.dalnora.app.R

import databinding.FragmentCustomizeDeviceBinding

import net.dalnora.app.ui.customviews.preference.TextPreferenceView

class ViewBindingFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
        kotlin.jvm.internal.j_2(arity, owner, name, signature, flags), dn.c_2 {
    override fun h(value: Any?): Any? {
        val view = value as View

        // idx always holds the id being checked, so the error names the first missing view; for
        // example, a missing remove button reports the resource name of removeButton.
        var idx = R.id.namePreference
        val namePreference = fe.e_2.t(view, R.id.namePreference) as TextPreferenceView?
        if (namePreference != null) {
            idx = R.id.removeButton
            val removeButton = fe.e_2.t(view, R.id.removeButton) as TextPreferenceView?
            if (removeButton != null) {
                idx = R.id.subtitle
                // The subtitle is only checked for presence and is not kept in the binding.
                if (fe.e_2.t(view, R.id.subtitle) as TextView? != null) {
                    // The root is cast to LinearLayout, so a different root type throws
                    // ClassCastException rather than the missing-view error.
                    return FragmentCustomizeDeviceBinding(view as LinearLayout, namePreference, removeButton)
                }
            }
        }
        val resourceName = view.resources.getResourceName(idx)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = ViewBindingFactory(1, FragmentCustomizeDeviceBinding::class.java, "bind",
                "bind(Landroid/view/View;)Lnet/dalnora/app/databinding/FragmentCustomizeDeviceBinding;", 0)
    }
}
