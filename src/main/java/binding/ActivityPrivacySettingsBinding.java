package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout activity_privacy_settings. */
public final class ActivityPrivacySettingsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final net.dalnora.app.ui.customviews.preference.SwitchPreferenceView secureWorldSwitch;

    @NonNull
    public final net.dalnora.app.ui.customviews.preference.SwitchPreferenceView crowdReportSwitch;

    @NonNull
    public final net.dalnora.app.ui.customviews.preference.ButtonPreferenceView enhancedCrowdReportSettings;

    public ActivityPrivacySettingsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar, @NonNull android.widget.ScrollView scrollView, @NonNull net.dalnora.app.ui.customviews.preference.SwitchPreferenceView secureWorldSwitch, @NonNull net.dalnora.app.ui.customviews.preference.SwitchPreferenceView crowdReportSwitch, @NonNull net.dalnora.app.ui.customviews.preference.ButtonPreferenceView enhancedCrowdReportSettings) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.secureWorldSwitch = secureWorldSwitch;
        this.crowdReportSwitch = crowdReportSwitch;
        this.enhancedCrowdReportSettings = enhancedCrowdReportSettings;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.toolbar;
        net.dalnora.app.ui.common.DalnoraToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.scroll_view;
        android.widget.ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.secure_world_switch;
        net.dalnora.app.ui.customviews.preference.SwitchPreferenceView secureWorldSwitch = ViewBindings.findChildViewById(rootView, id);
        if (secureWorldSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.crowd_report_switch;
        net.dalnora.app.ui.customviews.preference.SwitchPreferenceView crowdReportSwitch = ViewBindings.findChildViewById(rootView, id);
        if (crowdReportSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.enhanced_crowd_report_settings;
        net.dalnora.app.ui.customviews.preference.ButtonPreferenceView enhancedCrowdReportSettings = ViewBindings.findChildViewById(rootView, id);
        if (enhancedCrowdReportSettings == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivityPrivacySettingsBinding((android.widget.LinearLayout) rootView, toolbar, scrollView, secureWorldSwitch, crowdReportSwitch, enhancedCrowdReportSettings);
    }
}
