package app.itemlist

import app.ui.func.ThunkFunction

/**
 * Kind 0 gives the fragment's view model store, 1 its creation extras and 2 its factory. Any other kind
 * returns the fragment itself.
 */
internal class ItemListSource(
    private val fragment: ItemListFragment,
    private val kind: Int
) : ThunkFunction<Any> {

    override fun invoke(): Any {
        if (this.kind == 0) {
            return this.fragment.viewModelStore
        }
        if (this.kind == 1) {
            return this.fragment.defaultViewModelCreationExtras
        }
        if (this.kind == 2) {
            val component = this.fragment
            return component.defaultViewModelProviderFactory
        }
        return this.fragment
    }
}
