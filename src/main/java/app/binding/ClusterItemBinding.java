package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import net.dalnora.app.ui.common.DalnoraToolbar;
import net.dalnora.app.ui.mainscreen.DrawerHeaderView;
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

    /**
     * The main screen's drawer sheet: the coordinator that holds it, the sheet and its header.
     * Only the kind 7 constructor binds them; the others leave them null.
     */
    public final ViewGroup clusterItemRoot;

    public final View bottomSheet;

    public final DrawerHeaderView drawerHeader;

    /** A third item, only for the kind 8 constructor (the main toolbar's referral button). */
    public final Object thirdItem;

    // Selects which layout this shared binding class stands for.
    public final int kind;

    /**
     * kind is stored unchecked. Any value other than 0 to 8 falls to the default cast.
     */
    public ClusterItemBinding(@NonNull ViewGroup rootView, @NonNull Object firstItem, @NonNull Object secondItem, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.label = secondItem;
        this.arrow = null;
        this.dot = null;
        this.clusterItemRoot = null;
        this.bottomSheet = null;
        this.drawerHeader = null;
        this.thirdItem = null;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Kinds 0 to 3 expect a LinearLayout root, 4 to 6 a ConstraintLayout, 7 a CoordinatorLayout, 8 a DalnoraToolbar, and any other kind a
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
            case 7:
                return (CoordinatorLayout) rootView;
            case 8:
                return (DalnoraToolbar) rootView;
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
        this.clusterItemRoot = null;
        this.bottomSheet = null;
        this.drawerHeader = null;
        this.thirdItem = null;
    }

    /**
     * Fixes kind 7, the drawer sheet: the root is the coordinator, firstItem the sheet and
     * secondItem its header.
     */
    public ClusterItemBinding(@NonNull CoordinatorLayout clusterItemRoot, @NonNull View bottomSheet, @NonNull DrawerHeaderView drawerHeader) {
        kind = 7;
        this.rootView = clusterItemRoot;
        this.firstItem = bottomSheet;
        this.secondItem = drawerHeader;
        this.label = drawerHeader;
        this.arrow = null;
        this.dot = null;
        this.clusterItemRoot = clusterItemRoot;
        this.bottomSheet = bottomSheet;
        this.drawerHeader = drawerHeader;
        this.thirdItem = null;
    }

    /**
     * Fixes kind 8, the main toolbar: the toolbar is the root (passed twice by its binder), with
     * the message centre button, its unread indicator and the referral button as the items.
     */
    public ClusterItemBinding(@NonNull DalnoraToolbar rootView, @NonNull ImageButton firstItem, @NonNull View secondItem, @NonNull ImageButton thirdItem, @NonNull DalnoraToolbar toolbar) {
        kind = 8;
        this.rootView = toolbar;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.label = secondItem;
        this.arrow = null;
        this.dot = null;
        this.clusterItemRoot = null;
        this.bottomSheet = null;
        this.drawerHeader = null;
    }
}
