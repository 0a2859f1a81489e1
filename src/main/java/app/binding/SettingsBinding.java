/*
 * Binds the out-of-range alerts screen. Both inflate overloads inflate
 * activity_out_of_range_alerts and hand the root to bind. bind requires nine child views by id and
 * maps them by position onto generic fields. The constructor then stores four of those views again
 * under permission-row names. A missing id throws NullPointerException naming the first one
 * missing, in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.dalnora.app.R;

import net.dalnora.app.ui.common.DalnoraToolbar;
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SwitchPreferenceView switchPreference;

    @NonNull
    public final Button primaryButton;

    /**
     * Holds permissionDescription, as bind passes it.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button secondaryButton;

    /**
     * Holds permissionTitle, as bind passes it.
     */
    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout firstSection;

    @NonNull
    public final LinearLayout secondSection;

    @NonNull
    public final DalnoraToolbar toolbar;

    /** The permission row's views under the names the screen reads them by (same views as above). */
    @NonNull
    public final Button permissionAllowBtn;

    @NonNull
    public final Button permissionSettingsBtn;

    @NonNull
    public final TextView permissionHint;

    @NonNull
    public final LinearLayout permissionWrapper;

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
        // Aliases, not separate views: the permission names point at the same objects as
        // primaryButton, secondaryButton, subtitleText and firstSection, so changing one of those
        // arguments changes both names.
        this.permissionAllowBtn = primaryButton;
        this.permissionSettingsBtn = secondaryButton;
        this.permissionHint = subtitleText;
        this.permissionWrapper = firstSection;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the returned binding's root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards, so inflate returns the layout's
        // own root rather than parent; bind needs that root, because it casts it to
        // ConstraintLayout and searches under it. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_out_of_range_alerts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in the order of the constructor's arguments. */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        SwitchPreferenceView switchPreference = require(rootView, R.id.outOfRangeAlerts);
        Button permissionAllowBtn = require(rootView, R.id.permissionAllowBtn);
        TextView permissionDescription = require(rootView, R.id.permissionDescription);
        TextView permissionHint = require(rootView, R.id.permissionHint);
        Button permissionSettingsBtn = require(rootView, R.id.permissionSettingsBtn);
        TextView permissionTitle = require(rootView, R.id.permissionTitle);
        LinearLayout permissionWrapper = require(rootView, R.id.permissionWrapper);
        LinearLayout scrollableContent = require(rootView, R.id.scrollableContent);
        DalnoraToolbar toolbar = require(rootView, R.id.toolbar);
        // By position: permissionDescription becomes titleText, permissionHint subtitleText,
        // permissionTitle footerText, permissionWrapper firstSection and scrollableContent
        // secondSection. The root must be a ConstraintLayout.
        return new SettingsBinding((ConstraintLayout) rootView, switchPreference, permissionAllowBtn, permissionDescription, permissionHint, permissionSettingsBtn, permissionTitle, permissionWrapper, scrollableContent, toolbar);
    }

    /**
     * T is inferred from the caller's variable, so a view of the wrong type surfaces as
     * ClassCastException there, not here.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
