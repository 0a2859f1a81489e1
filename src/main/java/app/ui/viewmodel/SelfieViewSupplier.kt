/*
 * Supplies SelfieActivity's dependencies lazily, chosen by kind. Kind 0 inflates activity_selfie
 * and wraps it in PrimaryFragmentsBinding, 1 returns the default factory, 2 the view model store,
 * and any other kind the creation extras.
 */
package app.ui.viewmodel

import androidx.fragment.app.FragmentContainerView

import net.dalnora.app.R

import app.binding.PrimaryFragmentsBinding

import net.dalnora.app.ui.selfie.SelfieActivity

class SelfieViewSupplier(
    private val activity: SelfieActivity,
    private val kind: Int
) : () -> Any {
    // Kind 0 inflates the activity binding, the others supply the view model store, factory and extras.
    override fun invoke(): Any = when (kind) {
        0 -> {
            val layoutInflater = activity.layoutInflater
            val view = layoutInflater.inflate(R.layout.activity_selfie, null, false)
                ?: throw NullPointerException("rootView")
            // The inflated root must be a FragmentContainerView; it is passed twice, as root and
            // as container.
            val fragmentContainer = view as FragmentContainerView
            PrimaryFragmentsBinding(fragmentContainer, fragmentContainer)
        }
        1 -> activity.defaultViewModelProviderFactory
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
