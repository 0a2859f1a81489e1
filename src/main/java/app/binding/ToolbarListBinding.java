package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.dalnora.app.ui.common.DalnoraToolbar;

public final class ToolbarListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DalnoraToolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The constructor takes recyclerView before toolbar, the reverse of the field order, so
     * positional callers must follow the parameter list.
     */
    public ToolbarListBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull DalnoraToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
