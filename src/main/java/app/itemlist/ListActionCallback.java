package app.itemlist;

import androidx.recyclerview.widget.j1_2;

import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;
import app.util3.AppHelpers;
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
        // Kind 0 builds a new NetworkStateMonitor on every call, wired back to this fragment with
        // handler kind 1. Any other kind may scroll, then returns unit.
        switch (k) {
            case 0:
                AppHelpers helpers = ItemListFragment.COMPANION_DEFAULTS;
                return new NetworkStateMonitor(vm.Z(), new ItemListHandler(vm, 1));
            default:
                AppHelpers helpers2 = ItemListFragment.COMPANION_DEFAULTS;
                // Only scroll once the fragment has reached its resumed lifecycle state.
                if (vm.X >= 7) {
                    j1_2 lm = vm.getBinding4().recyclerView.getLayoutManager();
                    // A recycler without a layout manager is skipped instead of failing.
                    if (lm != null) {
                        lm.v0(0);
                    }
                }
                return UnitValue.unit;
        }
    }
}
