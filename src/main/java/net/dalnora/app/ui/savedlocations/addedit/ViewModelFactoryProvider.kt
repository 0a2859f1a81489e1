/*
 * Supplies ViewModelLazy with the host activity's view model store (index 0), creation extras
 * (index 1) or default factory (any other index). Each is read through requireActivity at call
 * time, so the fragment must be attached.
 */
package net.dalnora.app.ui.savedlocations.addedit

import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider<T : Any>(val fragment: SavedLocationNameFragment, val index: Int) : Lambda<T>(0), () -> T {
    override fun invoke(): T {
        @Suppress("UNCHECKED_CAST")
        return when (index){
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        } as T
    }
}
