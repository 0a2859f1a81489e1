package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout layout_assistant_location. */
public final class LayoutAssistantLocationBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.Button backgroundLocationButton;

    @NonNull
    public final android.widget.ImageView backgroundLocationCheck;

    @NonNull
    public final android.widget.TextView backgroundLocationDescription;

    @NonNull
    public final android.widget.TextView backgroundLocationHint;

    @NonNull
    public final android.widget.ImageView backgroundLocationIcon;

    @NonNull
    public final android.widget.LinearLayout backgroundLocationLayout;

    @NonNull
    public final android.widget.Button foregroundLocationButton;

    @NonNull
    public final android.widget.ImageView foregroundLocationCheck;

    @NonNull
    public final android.widget.TextView foregroundLocationDescription;

    @NonNull
    public final android.widget.TextView foregroundLocationHint;

    @NonNull
    public final android.widget.ImageView foregroundLocationIcon;

    @NonNull
    public final android.widget.TextView foregroundLocationSubtitle;

    @NonNull
    public final android.widget.TextView locationPermissionsTitle;

    @NonNull
    public final android.widget.Button locationServicesButton;

    @NonNull
    public final android.widget.ImageView locationServicesCheck;

    @NonNull
    public final android.widget.TextView locationServicesDescription;

    @NonNull
    public final android.view.View locationServicesDivider;

    @NonNull
    public final android.widget.ImageView locationServicesIcon;

    @NonNull
    public final android.widget.LinearLayout locationServicesLayout;

    @NonNull
    public final android.widget.TextView locationServicesTitle;

    public LayoutAssistantLocationBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.backgroundLocationButton = rootView.findViewById(R.id.backgroundLocationButton);
        this.backgroundLocationCheck = rootView.findViewById(R.id.backgroundLocationCheck);
        this.backgroundLocationDescription = rootView.findViewById(R.id.backgroundLocationDescription);
        this.backgroundLocationHint = rootView.findViewById(R.id.backgroundLocationHint);
        this.backgroundLocationIcon = rootView.findViewById(R.id.backgroundLocationIcon);
        this.backgroundLocationLayout = rootView.findViewById(R.id.backgroundLocationLayout);
        this.foregroundLocationButton = rootView.findViewById(R.id.foregroundLocationButton);
        this.foregroundLocationCheck = rootView.findViewById(R.id.foregroundLocationCheck);
        this.foregroundLocationDescription = rootView.findViewById(R.id.foregroundLocationDescription);
        this.foregroundLocationHint = rootView.findViewById(R.id.foregroundLocationHint);
        this.foregroundLocationIcon = rootView.findViewById(R.id.foregroundLocationIcon);
        this.foregroundLocationSubtitle = rootView.findViewById(R.id.foregroundLocationSubtitle);
        this.locationPermissionsTitle = rootView.findViewById(R.id.locationPermissionsTitle);
        this.locationServicesButton = rootView.findViewById(R.id.locationServicesButton);
        this.locationServicesCheck = rootView.findViewById(R.id.locationServicesCheck);
        this.locationServicesDescription = rootView.findViewById(R.id.locationServicesDescription);
        this.locationServicesDivider = rootView.findViewById(R.id.locationServicesDivider);
        this.locationServicesIcon = rootView.findViewById(R.id.locationServicesIcon);
        this.locationServicesLayout = rootView.findViewById(R.id.locationServicesLayout);
        this.locationServicesTitle = rootView.findViewById(R.id.locationServicesTitle);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAssistantLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAssistantLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_assistant_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAssistantLocationBinding bind(@NonNull View rootView) {
        {
            return new LayoutAssistantLocationBinding((android.widget.LinearLayout) rootView);
        }
    }
}
