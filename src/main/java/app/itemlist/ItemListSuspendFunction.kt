/*
 * Holds a list view model reference and declares no members.
 */
package app.itemlist

import app.itemlist.ListViewModel as ItemListViewModel


class ItemListSuspendFunction(private val viewModel: ItemListViewModel) {
}
