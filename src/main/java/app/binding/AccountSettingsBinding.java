package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout account_settings. */
public final class AccountSettingsBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.Button changeNameButton;

    @NonNull
    public final android.widget.Button logoutButton;

    @NonNull
    public final android.widget.Button deleteAccountButton;

    public AccountSettingsBinding(@NonNull android.widget.LinearLayout rootLayout, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar, @NonNull android.widget.LinearLayout contentLayout, @NonNull android.widget.Button changeNameButton, @NonNull android.widget.Button logoutButton, @NonNull android.widget.Button deleteAccountButton) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.changeNameButton = changeNameButton;
        this.logoutButton = logoutButton;
        this.deleteAccountButton = deleteAccountButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountSettingsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.toolbar;
        net.dalnora.app.ui.common.DalnoraToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.content_layout;
        android.widget.LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.change_name_button;
        android.widget.Button changeNameButton = ViewBindings.findChildViewById(rootView, id);
        if (changeNameButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.logout_button;
        android.widget.Button logoutButton = ViewBindings.findChildViewById(rootView, id);
        if (logoutButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.delete_account_button;
        android.widget.Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
        if (deleteAccountButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new AccountSettingsBinding((android.widget.LinearLayout) rootView, toolbar, contentLayout, changeNameButton, logoutButton, deleteAccountButton);
    }
}
