package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout bluetooth. */
public final class BluetoothBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.Button bluetoothButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bluetoothContainer;

    @NonNull
    public final android.widget.ImageView bluetoothEnabled;

    @Nullable
    public final android.widget.Button bluetoothPermissionButton;

    @Nullable
    public final android.widget.TextView bluetoothPermissionDescription;

    @Nullable
    public final android.widget.TextView bluetoothPermissionDescription2;

    @Nullable
    public final android.widget.ImageView bluetoothPermissionEnabled;

    @Nullable
    public final android.widget.TextView bluetoothPermissionHint;

    @Nullable
    public final android.widget.TextView bluetoothPermissionTitle;

    @Nullable
    public final android.widget.ImageView bluetoothPermissionWarningIcon;

    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout bluetoothPermissionWrapper;

    @NonNull
    public final android.widget.ImageView bluetoothWarningIcon;

    public BluetoothBinding(@NonNull android.view.View rootView, @NonNull android.widget.Button bluetoothButton, @NonNull androidx.constraintlayout.widget.ConstraintLayout bluetoothContainer, @NonNull android.widget.ImageView bluetoothEnabled, @Nullable android.widget.Button bluetoothPermissionButton, @Nullable android.widget.TextView bluetoothPermissionDescription, @Nullable android.widget.TextView bluetoothPermissionDescription2, @Nullable android.widget.ImageView bluetoothPermissionEnabled, @Nullable android.widget.TextView bluetoothPermissionHint, @Nullable android.widget.TextView bluetoothPermissionTitle, @Nullable android.widget.ImageView bluetoothPermissionWarningIcon, @Nullable androidx.constraintlayout.widget.ConstraintLayout bluetoothPermissionWrapper, @NonNull android.widget.ImageView bluetoothWarningIcon) {
        this.rootView = rootView;
        this.bluetoothButton = bluetoothButton;
        this.bluetoothContainer = bluetoothContainer;
        this.bluetoothEnabled = bluetoothEnabled;
        this.bluetoothPermissionButton = bluetoothPermissionButton;
        this.bluetoothPermissionDescription = bluetoothPermissionDescription;
        this.bluetoothPermissionDescription2 = bluetoothPermissionDescription2;
        this.bluetoothPermissionEnabled = bluetoothPermissionEnabled;
        this.bluetoothPermissionHint = bluetoothPermissionHint;
        this.bluetoothPermissionTitle = bluetoothPermissionTitle;
        this.bluetoothPermissionWarningIcon = bluetoothPermissionWarningIcon;
        this.bluetoothPermissionWrapper = bluetoothPermissionWrapper;
        this.bluetoothWarningIcon = bluetoothWarningIcon;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static BluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BluetoothBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bluetoothButton;
        android.widget.Button bluetoothButton = ViewBindings.findChildViewById(rootView, id);
        if (bluetoothButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bluetoothContainer;
        androidx.constraintlayout.widget.ConstraintLayout bluetoothContainer = ViewBindings.findChildViewById(rootView, id);
        if (bluetoothContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bluetoothEnabled;
        android.widget.ImageView bluetoothEnabled = ViewBindings.findChildViewById(rootView, id);
        if (bluetoothEnabled == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        android.widget.Button bluetoothPermissionButton = ViewBindings.findChildViewById(rootView, R.id.bluetoothPermissionButton);
        android.widget.TextView bluetoothPermissionDescription = ViewBindings.findChildViewById(rootView, R.id.bluetoothPermissionDescription);
        android.widget.TextView bluetoothPermissionDescription2 = ViewBindings.findChildViewById(rootView, R.id.bluetoothPermissionDescription2);
        android.widget.ImageView bluetoothPermissionEnabled = ViewBindings.findChildViewById(rootView, R.id.bluetoothPermissionEnabled);
        android.widget.TextView bluetoothPermissionHint = ViewBindings.findChildViewById(rootView, R.id.bluetoothPermissionHint);
        android.widget.TextView bluetoothPermissionTitle = ViewBindings.findChildViewById(rootView, R.id.bluetoothPermissionTitle);
        android.widget.ImageView bluetoothPermissionWarningIcon = ViewBindings.findChildViewById(rootView, R.id.bluetoothPermissionWarningIcon);
        androidx.constraintlayout.widget.ConstraintLayout bluetoothPermissionWrapper = ViewBindings.findChildViewById(rootView, R.id.bluetoothPermissionWrapper);
        id = R.id.bluetoothWarningIcon;
        android.widget.ImageView bluetoothWarningIcon = ViewBindings.findChildViewById(rootView, id);
        if (bluetoothWarningIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new BluetoothBinding(rootView, bluetoothButton, bluetoothContainer, bluetoothEnabled, bluetoothPermissionButton, bluetoothPermissionDescription, bluetoothPermissionDescription2, bluetoothPermissionEnabled, bluetoothPermissionHint, bluetoothPermissionTitle, bluetoothPermissionWarningIcon, bluetoothPermissionWrapper, bluetoothWarningIcon);
    }
}
