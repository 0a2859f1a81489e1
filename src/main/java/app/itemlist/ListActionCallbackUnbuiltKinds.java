// Kinds of ListActionCallback that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by Q6 (session 6, wave Q) from app/itemlist/ListActionCallback.java: the default branch (any kind but 0) of
// invoke(). The only constructor call is ListActionCallback(this, 0) in ItemListFragment; the branch uses
// ItemListFragment.COMPANION_DEFAULTS, X and getBinding4(), which exist nowhere.

// Imports this branch used in ListActionCallback.java:
// import androidx.recyclerview.widget.j1_2;
// import app.lazy.UnitValue;
// import app.util3.AppHelpers;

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
