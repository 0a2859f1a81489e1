package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout activity_account_settings. */
public final class ActivityAccountSettingsBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView accountTypeLogo;

    public final android.widget.TextView accountTypeText;

    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView changePasswordButton;

    public final android.widget.LinearLayout changePasswordContainer;

    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView displayNamePreference;

    public final android.widget.TextView email;

    public final net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader;

    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView logout;

    public final android.widget.LinearLayout scrollableContent;

    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    public final android.widget.ImageView userImage;

    public ActivityAccountSettingsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView accountTypeLogo, android.widget.TextView accountTypeText, net.dalnora.app.ui.customviews.preference.TextPreferenceView changePasswordButton, android.widget.LinearLayout changePasswordContainer, net.dalnora.app.ui.customviews.preference.TextPreferenceView displayNamePreference, android.widget.TextView email, net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader, net.dalnora.app.ui.customviews.preference.TextPreferenceView logout, android.widget.LinearLayout scrollableContent, net.dalnora.app.ui.common.DalnoraToolbar toolbar, android.widget.ImageView userImage) {
        this.rootView = rootView;
        this.accountTypeLogo = accountTypeLogo;
        this.accountTypeText = accountTypeText;
        this.changePasswordButton = changePasswordButton;
        this.changePasswordContainer = changePasswordContainer;
        this.displayNamePreference = displayNamePreference;
        this.email = email;
        this.fullScreenLoader = fullScreenLoader;
        this.logout = logout;
        this.scrollableContent = scrollableContent;
        this.toolbar = toolbar;
        this.userImage = userImage;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.accountTypeLogo;
            android.widget.ImageView accountTypeLogo = rootView.findViewById(id);
            if (accountTypeLogo == null) {
                break missingId;
            }
            id = R.id.accountTypeText;
            android.widget.TextView accountTypeText = rootView.findViewById(id);
            if (accountTypeText == null) {
                break missingId;
            }
            id = R.id.changePasswordButton;
            net.dalnora.app.ui.customviews.preference.TextPreferenceView changePasswordButton = rootView.findViewById(id);
            if (changePasswordButton == null) {
                break missingId;
            }
            id = R.id.changePasswordContainer;
            android.widget.LinearLayout changePasswordContainer = rootView.findViewById(id);
            if (changePasswordContainer == null) {
                break missingId;
            }
            id = R.id.displayNamePreference;
            net.dalnora.app.ui.customviews.preference.TextPreferenceView displayNamePreference = rootView.findViewById(id);
            if (displayNamePreference == null) {
                break missingId;
            }
            id = R.id.email;
            android.widget.TextView email = rootView.findViewById(id);
            if (email == null) {
                break missingId;
            }
            id = R.id.fullScreenLoader;
            net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader = rootView.findViewById(id);
            if (fullScreenLoader == null) {
                break missingId;
            }
            id = R.id.logout;
            net.dalnora.app.ui.customviews.preference.TextPreferenceView logout = rootView.findViewById(id);
            if (logout == null) {
                break missingId;
            }
            id = R.id.scrollableContent;
            android.widget.LinearLayout scrollableContent = rootView.findViewById(id);
            if (scrollableContent == null) {
                break missingId;
            }
            id = R.id.toolbar;
            net.dalnora.app.ui.common.DalnoraToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.userImage;
            android.widget.ImageView userImage = rootView.findViewById(id);
            if (userImage == null) {
                break missingId;
            }
            return new ActivityAccountSettingsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, accountTypeLogo, accountTypeText, changePasswordButton, changePasswordContainer, displayNamePreference, email, fullScreenLoader, logout, scrollableContent, toolbar, userImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
