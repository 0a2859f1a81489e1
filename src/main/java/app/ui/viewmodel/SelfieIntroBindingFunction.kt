/*
 * Builds FragmentSelfieIntroBinding from the selfie intro layout. Each required child is looked up
 * by id in a fixed order, and each lookup runs only if the one before it succeeded. `id` is set to
 * the view about to be looked up, so the first missing view is the one named in the thrown
 * exception.
 */
package app.ui.viewmodel

import android.view.View

import android.widget.Button

import android.widget.LinearLayout

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBindings

import net.dalnora.app.R

import com.airbnb.lottie.LottieAnimationView

import kotlin.jvm.internal.FunctionReferenceImpl

import net.dalnora.app.databinding.FragmentSelfieIntroBinding

import net.dalnora.app.ui.common.DalnoraToolbar

internal class SelfieIntroBindingFunction
    : (View) -> FragmentSelfieIntroBinding {
    override fun invoke(view: View): FragmentSelfieIntroBinding {
        // Holds the id of the lookup in progress; it is only read when building the error message.
        var id: Int
        val contentWrapper = ViewBindings.findChildViewById<LinearLayout>(view, R.id.contentWrapper)
        if (contentWrapper != null) {
            id = R.id.description1
            val description1 = ViewBindings.findChildViewById<TextView>(view, R.id.description1)
            if (description1 != null) {
                id = R.id.description2
                val description2 = ViewBindings.findChildViewById<TextView>(view, R.id.description2)
                if (description2 != null) {
                    id = R.id.selfieLottieAnimation
                    val selfieLottieAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.selfieLottieAnimation)
                    if (selfieLottieAnimation != null) {
                        id = R.id.startCamera
                        val startCamera = ViewBindings.findChildViewById<Button>(view, R.id.startCamera)
                        if (startCamera != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<DalnoraToolbar>(view, R.id.toolbar)
                            if (toolbar != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException. contentWrapper is checked to exist but is
                                // not passed in.
                                return FragmentSelfieIntroBinding(view as ConstraintLayout, description1, description2, selfieLottieAnimation, startCamera, toolbar)
                            }
                        }
                    }
                }
            }
        } else {
            id = R.id.contentWrapper
        }
        // Example: if description2 is absent, id still equals R.id.description2, so the message
        // ends with that view's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        /**
         * One shared instance serves every bind; the function keeps no state between calls.
         */
        val bindFunction = SelfieIntroBindingFunction()
    }
}
