/*
 * Gathers the views of a detail screen into one object: a ConstraintLayout root, a toolbar, a
 * ScrollView, three titled cards with their icons and buttons, a footer card and a nested
 * DetailListBinding. The constructor only stores its 27 arguments by position, and getRoot hands
 * back the root layout. No lookup happens here, so whoever builds it must find every view first.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.dalnora.app.ui.common.DalnoraToolbar;

public final class DetailScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View divider;

    /**
     * A binding, not a View: the nested list's root and its own views are reached through it, not
     * through this class.
     */
    @NonNull
    public final DetailListBinding detailList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout firstCard;

    @NonNull
    public final TextView firstCardTitle;

    @NonNull
    public final ImageView firstCardIcon;

    @NonNull
    public final ImageView secondCardIcon;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final ConstraintLayout secondCard;

    @NonNull
    public final ImageView secondCardImage;

    @NonNull
    public final TextView secondCardTitle;

    @NonNull
    public final ImageView thirdCardIcon;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final ConstraintLayout thirdCard;

    @NonNull
    public final ImageView thirdCardImage;

    @NonNull
    public final TextView thirdCardTitle;

    @NonNull
    public final ImageView fourthCardIcon;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final DalnoraToolbar toolbar;

    @NonNull
    public final Button footerButton;

    @NonNull
    public final ConstraintLayout footerCard;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView footerBadge;

    /**
     * Arguments are assigned strictly by position. Among them are eight ImageViews, five
     * TextViews, five ConstraintLayouts and four Buttons, so a caller that swaps two of the same
     * type still compiles but binds the wrong view to a field.
     */
    public DetailScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton, @NonNull FrameLayout contentFrame, @NonNull View divider, @NonNull DetailListBinding detailList, @NonNull TextView titleText, @NonNull ConstraintLayout firstCard, @NonNull TextView firstCardTitle, @NonNull ImageView firstCardIcon, @NonNull ImageView secondCardIcon, @NonNull Button secondButton, @NonNull ConstraintLayout secondCard, @NonNull ImageView secondCardImage, @NonNull TextView secondCardTitle, @NonNull ImageView thirdCardIcon, @NonNull Button thirdButton, @NonNull ConstraintLayout thirdCard, @NonNull ImageView thirdCardImage, @NonNull TextView thirdCardTitle, @NonNull ImageView fourthCardIcon, @NonNull ScrollView scrollView, @NonNull DalnoraToolbar toolbar, @NonNull Button footerButton, @NonNull ConstraintLayout footerCard, @NonNull ImageView footerIcon, @NonNull TextView footerText, @NonNull ImageView footerBadge) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.divider = divider;
        this.detailList = detailList;
        this.titleText = titleText;
        this.firstCard = firstCard;
        this.firstCardTitle = firstCardTitle;
        this.firstCardIcon = firstCardIcon;
        this.secondCardIcon = secondCardIcon;
        this.secondButton = secondButton;
        this.secondCard = secondCard;
        this.secondCardImage = secondCardImage;
        this.secondCardTitle = secondCardTitle;
        this.thirdCardIcon = thirdCardIcon;
        this.thirdButton = thirdButton;
        this.thirdCard = thirdCard;
        this.thirdCardImage = thirdCardImage;
        this.thirdCardTitle = thirdCardTitle;
        this.fourthCardIcon = fourthCardIcon;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.footerButton = footerButton;
        this.footerCard = footerCard;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
        this.footerBadge = footerBadge;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the first constructor argument, the same object on every call; scrollView and
        // contentFrame are reached only through their own fields.
        return rootLayout;
    }
}
