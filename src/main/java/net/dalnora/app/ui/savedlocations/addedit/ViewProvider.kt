/*
 * Returns, by kind, a freshly inflated SimpleActivityBinding (0), or the activity's ViewModel
 * factory (1), store (2) or creation extras (any other kind).
 */
package net.dalnora.app.ui.savedlocations.addedit

import app.binding.SimpleActivityBinding

class ViewProvider(private val activity: AddOrEditSavedLocationActivity, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> SimpleActivityBinding.inflate(activity.layoutInflater)
        1 -> activity.defaultViewModelProviderFactory
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
