package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DetailListDalnoraNoticeItem;

/**
 * One class serves several layouts. kind picks the root cast, and the three views are typed
 * Object.
 */
public final class DetailListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final Object firstView;

    @NonNull
    public final Object secondView;

    @NonNull
    public final Object thirdView;

    /**
     * The tag row's views (item_choose_tag): its adapter passes tag_image, tag_name and
     * tag_selected as the first, second and third view arguments of the Object overload, which
     * stores them as firstView, thirdView and secondView.
     */
    public final Object tagImage;
    public final Object tagName;
    public final Object tagSelected;

    // Selects which layout this shared binding class stands for.
    public final int kind;

    // Set only by the kind-first constructor, whose kinds 0 and 1 both have a FrameLayout root.
    private final boolean frameRoot;

    /**
     * This overload is picked for View, Button and TextView arguments. kind is not checked against
     * rootView's type.
     */
    public DetailListBinding(@NonNull ViewGroup rootView, @NonNull View firstView, @NonNull Button secondView, @NonNull TextView thirdView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.tagImage = this.firstView;
        this.tagName = this.thirdView;
        this.tagSelected = this.secondView;
        this.frameRoot = false;
    }

    @NonNull
    @Override
    public View getRoot() {
        if (frameRoot) {
            return (FrameLayout) rootView;
        }
        switch (kind) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return (DetailListDalnoraNoticeItem) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (LinearLayout) rootView;
            case 4:
                return (FrameLayout) rootView;
            case 5:
                // For kind 5 the root is firstView, a NestedScrollView, not rootView.
                return (NestedScrollView) firstView;
            default:
                return (FrameLayout) rootView;
        }
    }

    /**
     * This overload is picked when the arguments are not View, Button and TextView. Note that
     * thirdView precedes secondView.
     */
    public DetailListBinding(@NonNull ViewGroup rootView, @NonNull Object firstView, @NonNull Object thirdView, @NonNull Object secondView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.secondView = secondView;
        this.tagImage = this.firstView;
        this.tagName = this.thirdView;
        this.tagSelected = this.secondView;
        this.frameRoot = false;
    }

    /**
     * Fixes kind 1. The parameter order is secondView, thirdView, then firstView.
     */
    public DetailListBinding(@NonNull DetailListDalnoraNoticeItem rootView, @NonNull ImageView secondView, @NonNull TextView thirdView, @NonNull ImageView firstView) {
        kind = 1;
        this.rootView = rootView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.tagImage = this.firstView;
        this.tagName = this.thirdView;
        this.tagSelected = this.secondView;
        this.frameRoot = false;
    }

    /**
     * Fixes kind 5. The scroll view comes first and becomes the root, while rootView holds the
     * inner LinearLayout.
     */
    public DetailListBinding(@NonNull NestedScrollView firstView, @NonNull Button thirdView, @NonNull Button secondView, @NonNull LinearLayout rootView) {
        kind = 5;
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.secondView = secondView;
        this.rootView = rootView;
        this.tagImage = this.firstView;
        this.tagName = this.thirdView;
        this.tagSelected = this.secondView;
        this.frameRoot = false;
    }

    /**
     * Kind comes first here: the main screen's alert bubble (kind 0, its message) and no-items
     * card (kind 1, its add button), both in a FrameLayout. secondView and thirdView stay null.
     */
    public DetailListBinding(int kind, @NonNull View firstView, @NonNull FrameLayout rootView) {
        this.kind = kind;
        this.frameRoot = true;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = null;
        this.thirdView = null;
        this.tagImage = this.firstView;
        this.tagName = this.thirdView;
        this.tagSelected = this.secondView;
    }
}
