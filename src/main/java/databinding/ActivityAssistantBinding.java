package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout activity_assistant. */
public final class ActivityAssistantBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View additionalPermissionsHeader;

    @NonNull
    public final android.widget.LinearLayout contentContainer;

    @NonNull
    public final android.widget.Button continueButton;

    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final android.widget.ImageView networkConnectionCheck;

    @NonNull
    public final android.widget.TextView networkConnectionDescription;

    @NonNull
    public final android.widget.ImageView networkConnectionIcon;

    @NonNull
    public final android.widget.Button notificationPermissionButton;

    @NonNull
    public final android.widget.ImageView notificationPermissionCheck;

    @NonNull
    public final android.widget.TextView notificationPermissionHint;

    @NonNull
    public final android.widget.ImageView notificationPermissionIcon;

    @NonNull
    public final android.widget.LinearLayout notificationPermissionLayout;

    @NonNull
    public final android.widget.Button physicalActivityPermissionButton;

    @NonNull
    public final android.widget.ImageView physicalActivityPermissionCheck;

    @NonNull
    public final android.widget.TextView physicalActivityPermissionHint;

    @NonNull
    public final android.widget.ImageView physicalActivityPermissionIcon;

    @NonNull
    public final android.widget.LinearLayout physicalActivityPermissionLayout;

    @NonNull
    public final LayoutAssistantRequiredPermissionsBinding requiredPermissions;

    @NonNull
    public final android.widget.ProgressBar scanningIndicator;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final android.widget.Button xiaomiAutostartButton;

    @NonNull
    public final android.widget.ImageView xiaomiAutostartCheck;

    @NonNull
    public final android.widget.TextView xiaomiAutostartHint;

    @NonNull
    public final android.widget.ImageView xiaomiAutostartIcon;

    @NonNull
    public final android.widget.LinearLayout xiaomiAutostartLayout;

    public ActivityAssistantBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.additionalPermissionsHeader = rootView.findViewById(R.id.additionalPermissionsHeader);
        this.contentContainer = rootView.findViewById(R.id.contentContainer);
        this.continueButton = rootView.findViewById(R.id.continueButton);
        this.description = rootView.findViewById(R.id.description);
        this.networkConnectionCheck = rootView.findViewById(R.id.networkConnectionCheck);
        this.networkConnectionDescription = rootView.findViewById(R.id.networkConnectionDescription);
        this.networkConnectionIcon = rootView.findViewById(R.id.networkConnectionIcon);
        this.notificationPermissionButton = rootView.findViewById(R.id.notificationPermissionButton);
        this.notificationPermissionCheck = rootView.findViewById(R.id.notificationPermissionCheck);
        this.notificationPermissionHint = rootView.findViewById(R.id.notificationPermissionHint);
        this.notificationPermissionIcon = rootView.findViewById(R.id.notificationPermissionIcon);
        this.notificationPermissionLayout = rootView.findViewById(R.id.notificationPermissionLayout);
        this.physicalActivityPermissionButton = rootView.findViewById(R.id.physicalActivityPermissionButton);
        this.physicalActivityPermissionCheck = rootView.findViewById(R.id.physicalActivityPermissionCheck);
        this.physicalActivityPermissionHint = rootView.findViewById(R.id.physicalActivityPermissionHint);
        this.physicalActivityPermissionIcon = rootView.findViewById(R.id.physicalActivityPermissionIcon);
        this.physicalActivityPermissionLayout = rootView.findViewById(R.id.physicalActivityPermissionLayout);
        View requiredPermissionsView = rootView.findViewById(R.id.requiredPermissions);
        this.requiredPermissions = requiredPermissionsView != null ? LayoutAssistantRequiredPermissionsBinding.bind(requiredPermissionsView) : null;
        this.scanningIndicator = rootView.findViewById(R.id.scanningIndicator);
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.xiaomiAutostartButton = rootView.findViewById(R.id.xiaomiAutostartButton);
        this.xiaomiAutostartCheck = rootView.findViewById(R.id.xiaomiAutostartCheck);
        this.xiaomiAutostartHint = rootView.findViewById(R.id.xiaomiAutostartHint);
        this.xiaomiAutostartIcon = rootView.findViewById(R.id.xiaomiAutostartIcon);
        this.xiaomiAutostartLayout = rootView.findViewById(R.id.xiaomiAutostartLayout);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssistantBinding bind(@NonNull View rootView) {
        {
            return new ActivityAssistantBinding((android.widget.LinearLayout) rootView);
        }
    }
}
