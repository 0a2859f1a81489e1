package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout location. */
public final class LocationBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView backgroundLocationHint;

    @NonNull
    public final android.widget.Button backgroundLocationPermissionButton;

    @NonNull
    public final android.widget.TextView backgroundLocationPermissionDescription;

    @NonNull
    public final android.widget.ImageView backgroundLocationPermissionEnabled;

    @NonNull
    public final android.widget.ImageView backgroundLocationPermissionWarningIcon;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout backgroundLocationPermissionWrapper;

    @NonNull
    public final android.widget.Button locationPermissionButton;

    @NonNull
    public final android.widget.TextView locationPermissionDescription;

    @NonNull
    public final android.widget.TextView locationPermissionDescription2;

    @NonNull
    public final android.widget.ImageView locationPermissionEnabled;

    @NonNull
    public final android.widget.TextView locationPermissionHint;

    @NonNull
    public final android.widget.TextView locationPermissionTitle;

    @NonNull
    public final android.widget.ImageView locationPermissionWarningIcon;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout locationPermissionWrapper;

    @NonNull
    public final android.widget.Button locationServiceButton;

    @NonNull
    public final android.widget.TextView locationServiceDescription;

    @NonNull
    public final android.widget.ImageView locationServiceEnabled;

    @NonNull
    public final android.widget.TextView locationServiceTitle;

    @NonNull
    public final android.widget.ImageView locationServiceWarningIcon;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout locationServiceWrapper;

    public LocationBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView backgroundLocationHint, @NonNull android.widget.Button backgroundLocationPermissionButton, @NonNull android.widget.TextView backgroundLocationPermissionDescription, @NonNull android.widget.ImageView backgroundLocationPermissionEnabled, @NonNull android.widget.ImageView backgroundLocationPermissionWarningIcon, @NonNull androidx.constraintlayout.widget.ConstraintLayout backgroundLocationPermissionWrapper, @NonNull android.widget.Button locationPermissionButton, @NonNull android.widget.TextView locationPermissionDescription, @NonNull android.widget.TextView locationPermissionDescription2, @NonNull android.widget.ImageView locationPermissionEnabled, @NonNull android.widget.TextView locationPermissionHint, @NonNull android.widget.TextView locationPermissionTitle, @NonNull android.widget.ImageView locationPermissionWarningIcon, @NonNull androidx.constraintlayout.widget.ConstraintLayout locationPermissionWrapper, @NonNull android.widget.Button locationServiceButton, @NonNull android.widget.TextView locationServiceDescription, @NonNull android.widget.ImageView locationServiceEnabled, @NonNull android.widget.TextView locationServiceTitle, @NonNull android.widget.ImageView locationServiceWarningIcon, @NonNull androidx.constraintlayout.widget.ConstraintLayout locationServiceWrapper) {
        this.rootView = rootView;
        this.backgroundLocationHint = backgroundLocationHint;
        this.backgroundLocationPermissionButton = backgroundLocationPermissionButton;
        this.backgroundLocationPermissionDescription = backgroundLocationPermissionDescription;
        this.backgroundLocationPermissionEnabled = backgroundLocationPermissionEnabled;
        this.backgroundLocationPermissionWarningIcon = backgroundLocationPermissionWarningIcon;
        this.backgroundLocationPermissionWrapper = backgroundLocationPermissionWrapper;
        this.locationPermissionButton = locationPermissionButton;
        this.locationPermissionDescription = locationPermissionDescription;
        this.locationPermissionDescription2 = locationPermissionDescription2;
        this.locationPermissionEnabled = locationPermissionEnabled;
        this.locationPermissionHint = locationPermissionHint;
        this.locationPermissionTitle = locationPermissionTitle;
        this.locationPermissionWarningIcon = locationPermissionWarningIcon;
        this.locationPermissionWrapper = locationPermissionWrapper;
        this.locationServiceButton = locationServiceButton;
        this.locationServiceDescription = locationServiceDescription;
        this.locationServiceEnabled = locationServiceEnabled;
        this.locationServiceTitle = locationServiceTitle;
        this.locationServiceWarningIcon = locationServiceWarningIcon;
        this.locationServiceWrapper = locationServiceWrapper;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.backgroundLocationHint;
        android.widget.TextView backgroundLocationHint = ViewBindings.findChildViewById(rootView, id);
        if (backgroundLocationHint == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.backgroundLocationPermissionButton;
        android.widget.Button backgroundLocationPermissionButton = ViewBindings.findChildViewById(rootView, id);
        if (backgroundLocationPermissionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.backgroundLocationPermissionDescription;
        android.widget.TextView backgroundLocationPermissionDescription = ViewBindings.findChildViewById(rootView, id);
        if (backgroundLocationPermissionDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.backgroundLocationPermissionEnabled;
        android.widget.ImageView backgroundLocationPermissionEnabled = ViewBindings.findChildViewById(rootView, id);
        if (backgroundLocationPermissionEnabled == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.backgroundLocationPermissionWarningIcon;
        android.widget.ImageView backgroundLocationPermissionWarningIcon = ViewBindings.findChildViewById(rootView, id);
        if (backgroundLocationPermissionWarningIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.backgroundLocationPermissionWrapper;
        androidx.constraintlayout.widget.ConstraintLayout backgroundLocationPermissionWrapper = ViewBindings.findChildViewById(rootView, id);
        if (backgroundLocationPermissionWrapper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationPermissionButton;
        android.widget.Button locationPermissionButton = ViewBindings.findChildViewById(rootView, id);
        if (locationPermissionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationPermissionDescription;
        android.widget.TextView locationPermissionDescription = ViewBindings.findChildViewById(rootView, id);
        if (locationPermissionDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationPermissionDescription2;
        android.widget.TextView locationPermissionDescription2 = ViewBindings.findChildViewById(rootView, id);
        if (locationPermissionDescription2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationPermissionEnabled;
        android.widget.ImageView locationPermissionEnabled = ViewBindings.findChildViewById(rootView, id);
        if (locationPermissionEnabled == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationPermissionHint;
        android.widget.TextView locationPermissionHint = ViewBindings.findChildViewById(rootView, id);
        if (locationPermissionHint == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationPermissionTitle;
        android.widget.TextView locationPermissionTitle = ViewBindings.findChildViewById(rootView, id);
        if (locationPermissionTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationPermissionWarningIcon;
        android.widget.ImageView locationPermissionWarningIcon = ViewBindings.findChildViewById(rootView, id);
        if (locationPermissionWarningIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationPermissionWrapper;
        androidx.constraintlayout.widget.ConstraintLayout locationPermissionWrapper = ViewBindings.findChildViewById(rootView, id);
        if (locationPermissionWrapper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationServiceButton;
        android.widget.Button locationServiceButton = ViewBindings.findChildViewById(rootView, id);
        if (locationServiceButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationServiceDescription;
        android.widget.TextView locationServiceDescription = ViewBindings.findChildViewById(rootView, id);
        if (locationServiceDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationServiceEnabled;
        android.widget.ImageView locationServiceEnabled = ViewBindings.findChildViewById(rootView, id);
        if (locationServiceEnabled == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationServiceTitle;
        android.widget.TextView locationServiceTitle = ViewBindings.findChildViewById(rootView, id);
        if (locationServiceTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationServiceWarningIcon;
        android.widget.ImageView locationServiceWarningIcon = ViewBindings.findChildViewById(rootView, id);
        if (locationServiceWarningIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.locationServiceWrapper;
        androidx.constraintlayout.widget.ConstraintLayout locationServiceWrapper = ViewBindings.findChildViewById(rootView, id);
        if (locationServiceWrapper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new LocationBinding((android.widget.LinearLayout) rootView, backgroundLocationHint, backgroundLocationPermissionButton, backgroundLocationPermissionDescription, backgroundLocationPermissionEnabled, backgroundLocationPermissionWarningIcon, backgroundLocationPermissionWrapper, locationPermissionButton, locationPermissionDescription, locationPermissionDescription2, locationPermissionEnabled, locationPermissionHint, locationPermissionTitle, locationPermissionWarningIcon, locationPermissionWrapper, locationServiceButton, locationServiceDescription, locationServiceEnabled, locationServiceTitle, locationServiceWarningIcon, locationServiceWrapper);
    }
}
