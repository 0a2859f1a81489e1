package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView;

/**
 * One class serves several layouts, and kind picks the cast in getRoot. The items are typed
 * Object, so callers must cast them to the view type of that layout.
 */
public final class ClusterItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final Object firstItem;

    @NonNull
    public final Object secondItem;

    /** The row's title (secondItem) under the name the appearance list reads it by. */
    @NonNull
    public final Object label;

    /**
     * The drawer header's views (view_drawer_header: drawerTop and drawerDot). Only the kind 6
     * constructor binds that layout; the others leave them null.
     */
    public final ImageView arrow;

    public final View dot;

    // Selects which layout this shared binding class stands for.
    public final int kind;

    /**
     * kind is stored unchecked. Any value other than 0 to 6 falls to the default cast.
     */
    public ClusterItemBinding(@NonNull ViewGroup rootView, @NonNull Object firstItem, @NonNull Object secondItem, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.label = secondItem;
        this.arrow = null;
        this.dot = null;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Kinds 0 to 3 expect a LinearLayout root, 4 to 6 a ConstraintLayout, and any other kind a
        // MapClusterCircleItemsView. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (LinearLayout) rootView;
            case 3:
                return (LinearLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            case 5:
                return (ConstraintLayout) rootView;
            case 6:
                return (ConstraintLayout) rootView;
            default:
                return (MapClusterCircleItemsView) rootView;
        }
    }

    /**
     * Fixes kind to 6, so getRoot casts to ConstraintLayout. Note that secondItem comes before
     * firstItem here.
     */
    public ClusterItemBinding(@NonNull ConstraintLayout rootView, @NonNull View secondItem, @NonNull ImageView firstItem) {
        kind = 6;
        this.rootView = rootView;
        this.secondItem = secondItem;
        this.firstItem = firstItem;
        this.label = secondItem;
        this.arrow = firstItem;
        this.dot = secondItem;
    }
}
