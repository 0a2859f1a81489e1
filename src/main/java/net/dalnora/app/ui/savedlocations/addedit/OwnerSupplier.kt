/*
 * Returns, by kind, the host activity's ViewModel store (0), creation extras (1) or factory (2),
 * or else the fragment itself.
 */
package net.dalnora.app.ui.savedlocations.addedit

class OwnerSupplier(private val owner: SavedLocationOnMapFragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelCreationExtras
        2 -> owner.requireActivity().defaultViewModelProviderFactory
        else -> owner
    }
}
