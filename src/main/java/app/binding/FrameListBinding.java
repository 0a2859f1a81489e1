package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The root here is a FrameLayout. container is a separate ConstraintLayout, not the root.
 */
public final class FrameListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView emptyText;

    /**
     * Arguments follow the field order. Only rootFrame is returned by getRoot.
     */
    public FrameListBinding(@NonNull FrameLayout rootFrame, @NonNull Button button, @NonNull RecyclerView recyclerView, @NonNull LinearLayout contentRow, @NonNull ConstraintLayout container, @NonNull TextView emptyText) {
        this.rootFrame = rootFrame;
        this.button = button;
        this.recyclerView = recyclerView;
        this.contentRow = contentRow;
        this.container = container;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
