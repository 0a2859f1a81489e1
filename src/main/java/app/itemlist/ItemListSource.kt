package app.itemlist

import app.ui.func.ThunkFunction

/**
 * Kind 0 gives the view model store, 1 the creation extras and 2 the factory. Any other kind
 * returns the fragment itself.
 */
internal class ItemListSource(
    private val fragment: ItemListFragment,
    private val kind: Int
) : ThunkFunction {

    override fun invoke(): Any {
        if (this.kind == 0) {
            return this.fragment.getComponent().viewModelStore
        }
        if (this.kind == 1) {
            return this.fragment.getComponent().defaultViewModelCreationExtras
        }
        if (this.kind == 2) {
            val component = this.fragment.getComponent()
            return component.defaultViewModelProviderFactory
        }
        return this.fragment
    }
}
