/*
 * Factory action for an item-list fragment. Kind 0 builds a new NetworkStateMonitor on each
 * invoke, tied to the fragment's context and to an ItemListHandler of kind 1.
 */
package app.itemlist;

import kotlin.NoWhenBranchMatchedException;

import app.ui.func.ThunkFunction;
import sync.NetworkStateMonitor;

public final class ListActionCallback implements ThunkFunction {
    public final int kind;
    public final ItemListFragment viewModel;

    public ListActionCallback(ItemListFragment viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int k = kind;
        ItemListFragment vm = viewModel;
        switch (k) {
            case 0:
                return new NetworkStateMonitor(vm.requireContext(), new ItemListHandler(vm, 1));
            // Any kind other than 0 throws NoWhenBranchMatchedException instead of returning.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
