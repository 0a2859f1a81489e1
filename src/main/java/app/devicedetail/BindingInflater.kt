/*
 * Builds a FragmentDeviceDetailBinding from the fragment's root view by finding each required
 * child with a recursive ID lookup. The lookups are nested, so each one runs only after the
 * previous view was found, and the first miss drops out to a single throw at the end. A shared id
 * variable carries the ID of the last lookup out of the nesting, so the error names exactly the
 * view that was missing. nameContainer and scrollWrapper must exist for binding to succeed, but
 * neither is stored in the binding. FACTORY exposes one shared instance for callers that need the
 * function.
 */
package app.devicedetail

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import net.dalnora.app.R
import app.binding.DeviceMenuBinding
import databinding.FragmentDeviceDetailBinding
import net.dalnora.app.ui.mainscreen.item.detail.device.DeviceDetailStateButton
import views.ChildViews as AppHelpers

/**
 * Holds no state, so the one FACTORY instance can bind any number of views.
 */
class BindingInflater : (View) -> FragmentDeviceDetailBinding
{
    override fun invoke(view: View): FragmentDeviceDetailBinding
    {
        // id is reassigned before every lookup so that, when control falls out of the nesting, it
        // holds the ID whose view was not found.
        var id = R.id.bottomContent
        val bottomContent = AppHelpers.findViewByIdRecursive(view, id)
        if (bottomContent != null)
        {
            // Wraps the found bottomContent view in its own DeviceMenuBinding, and that binding is
            // passed to the outer binding in place of the raw view.
            val binding = DeviceMenuBinding.bind(bottomContent)
            id = R.id.closeButton
            val closeButton = AppHelpers.findViewByIdRecursive(
                view,
                id
            ) as ImageButton?
            if (closeButton != null)
            {
                id = R.id.description
                val description = AppHelpers.findViewByIdRecursive(view, id) as TextView?
                if (description != null)
                {
                    id = R.id.description2
                    val description2 =
                        AppHelpers.findViewByIdRecursive(view, id) as TextView?
                    if (description2 != null)
                    {
                        id = R.id.deviceDetailStateButton
                        val deviceDetailStateButton =
                            AppHelpers.findViewByIdRecursive(view, id) as DeviceDetailStateButton?
                        if (deviceDetailStateButton != null)
                        {
                            id = R.id.name
                            val name = AppHelpers.findViewByIdRecursive(view, id) as TextView?
                            if (name != null)
                            {
                                // nameContainer is checked for presence only; a missing one still
                                // aborts binding, even though the binding never receives it.
                                id = R.id.nameContainer
                                val nameContainer =
                                    AppHelpers.findViewByIdRecursive(view, id) as FrameLayout?
                                if (nameContainer != null)
                                {
                                    id = R.id.scrollView
                                    val scrollView =
                                        AppHelpers.findViewByIdRecursive(view, id) as NestedScrollView?
                                    if (scrollView != null)
                                    {
                                        id = R.id.scrollViewTopShadow
                                        val scrollViewTopShadow =
                                            AppHelpers.findViewByIdRecursive(view, id)
                                        // No cast here, because the constructor takes
                                        // scrollViewTopShadow as a plain View.
                                        if (scrollViewTopShadow != null)
                                        {
                                            id = R.id.scrollWrapper
                                            // Like nameContainer, scrollWrapper only has to exist;
                                            // it is not passed on.
                                            val scrollWrapper =
                                                AppHelpers.findViewByIdRecursive(view, id) as FrameLayout?
                                            if (scrollWrapper != null)
                                            {
                                                id = R.id.textSharingTip
                                                val textSharingTip =
                                                    AppHelpers.findViewByIdRecursive(view, id) as TextView?
                                                if (textSharingTip != null)
                                                {
                                                    // The cast throws ClassCastException if the root is
                                                    // not a ConstraintLayout, and the arguments must
                                                    // follow the constructor's parameter order.
                                                    return FragmentDeviceDetailBinding(
                                                        view as ConstraintLayout,
                                                        binding,
                                                        closeButton,
                                                        description,
                                                        description2,
                                                        deviceDetailStateButton,
                                                        name,
                                                        scrollView,
                                                        scrollViewTopShadow,
                                                        textSharingTip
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
        // Example: if name is missing, id still equals R.id.name here, so the message ends with
        // that ID's full resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object
    {
        val FACTORY = BindingInflater()
    }
}
