/*
 * Binds the ring-your-phone settings screen. inflate inflates its layout detached, requires eleven
 * views by id and passes ten of them, with the ConstraintLayout root, to the constructor under
 * generic field names. The first missing id stops the lookups with a NullPointerException naming
 * it. getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.dalnora.app.R;
import net.dalnora.app.ui.common.DalnoraToolbar;
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView;

public final class PreferencesBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SwitchPreferenceView firstSwitch;

    @NonNull
    public final LinearLayout firstSection;

    @NonNull
    public final Button firstButton;

    /**
     * Filled from permissionHint by inflate.
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final LinearLayout secondSection;

    @NonNull
    public final SwitchPreferenceView secondSwitch;

    @NonNull
    public final LinearLayout thirdSection;

    @NonNull
    public final SwitchPreferenceView thirdSwitch;

    @NonNull
    public final DalnoraToolbar toolbar;

    public PreferencesBinding(@NonNull ConstraintLayout rootLayout, @NonNull SwitchPreferenceView firstSwitch, @NonNull LinearLayout firstSection, @NonNull Button firstButton, @NonNull TextView labelText, @NonNull Button secondButton, @NonNull LinearLayout secondSection, @NonNull SwitchPreferenceView secondSwitch, @NonNull LinearLayout thirdSection, @NonNull SwitchPreferenceView thirdSwitch, @NonNull DalnoraToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.firstSwitch = firstSwitch;
        this.firstSection = firstSection;
        this.firstButton = firstButton;
        this.labelText = labelText;
        this.secondButton = secondButton;
        this.secondSection = secondSection;
        this.secondSwitch = secondSwitch;
        this.thirdSection = thirdSection;
        this.thirdSwitch = thirdSwitch;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** Looks the views up in the order of the constructor's arguments. */
    @NonNull
    public static PreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_ring_your_phone_settings, null, false);
        SwitchPreferenceView flashlight = require(rootView, R.id.flashlight);
        LinearLayout flashlightContainer = require(rootView, R.id.flashlightContainer);
        Button permissionAllowBtn = require(rootView, R.id.permissionAllowBtn);
        // Checked only for presence: a layout without permissionDescription throws here like the
        // others, but the view is not passed on to any field.
        require(rootView, R.id.permissionDescription);
        TextView permissionHint = require(rootView, R.id.permissionHint);
        Button permissionSettingsBtn = require(rootView, R.id.permissionSettingsBtn);
        LinearLayout permissionWrapper = require(rootView, R.id.permissionWrapper);
        SwitchPreferenceView evroTra = require(rootView, R.id.evroTra);
        LinearLayout scrollableContent = require(rootView, R.id.scrollableContent);
        SwitchPreferenceView shakeAndFind = require(rootView, R.id.shakeAndFind);
        DalnoraToolbar toolbar = require(rootView, R.id.toolbar);
        // Positional mapping: flashlight and flashlightContainer become firstSwitch and
        // firstSection, permissionAllowBtn firstButton, permissionHint labelText,
        // permissionSettingsBtn secondButton, permissionWrapper secondSection, evroTra
        // secondSwitch, scrollableContent thirdSection and shakeAndFind thirdSwitch. Reordering
        // these arguments would silently swap same-typed views. The root must be a
        // ConstraintLayout.
        return new PreferencesBinding((ConstraintLayout) rootView, flashlight, flashlightContainer, permissionAllowBtn, permissionHint, permissionSettingsBtn, permissionWrapper, evroTra, scrollableContent, shakeAndFind, toolbar);
    }

    /**
     * T comes from the assignment target, so a wrongly typed view throws ClassCastException at the
     * caller, and an absent one throws NullPointerException with its resource name.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
