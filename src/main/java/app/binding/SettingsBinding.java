package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.dalnora.app.ui.common.DalnoraToolbar;
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView;

/**
 * Holds the views of one settings layout. The root is the first ConstraintLayout argument.
 */
public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SwitchPreferenceView switchPreference;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout firstSection;

    @NonNull
    public final LinearLayout secondSection;

    @NonNull
    public final DalnoraToolbar toolbar;

    /**
     * Three TextViews and two Buttons sit among these arguments. A swap between views of the same
     * type compiles but binds the wrong view, so keep the order matching the fields.
     */
    public SettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull SwitchPreferenceView switchPreference, @NonNull Button primaryButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button secondaryButton, @NonNull TextView footerText, @NonNull LinearLayout firstSection, @NonNull LinearLayout secondSection, @NonNull DalnoraToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.switchPreference = switchPreference;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.toolbar = toolbar;
    }

    /**
     * Always returns rootLayout, whichever views were passed after it.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
