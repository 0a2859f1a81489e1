package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout layout_assistant_unrestricted_battery. */
public final class LayoutAssistantUnrestrictedBatteryBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.Button unrestrictedBatteryButton;

    @NonNull
    public final android.widget.ImageView unrestrictedBatteryCheck;

    @NonNull
    public final android.widget.TextView unrestrictedBatteryHint;

    @NonNull
    public final android.widget.ImageView unrestrictedBatteryIcon;

    @NonNull
    public final android.widget.LinearLayout unrestrictedBatteryLayout;

    public LayoutAssistantUnrestrictedBatteryBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.unrestrictedBatteryButton = rootView.findViewById(R.id.unrestrictedBatteryButton);
        this.unrestrictedBatteryCheck = rootView.findViewById(R.id.unrestrictedBatteryCheck);
        this.unrestrictedBatteryHint = rootView.findViewById(R.id.unrestrictedBatteryHint);
        this.unrestrictedBatteryIcon = rootView.findViewById(R.id.unrestrictedBatteryIcon);
        this.unrestrictedBatteryLayout = rootView.findViewById(R.id.unrestrictedBatteryLayout);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAssistantUnrestrictedBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAssistantUnrestrictedBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_assistant_unrestricted_battery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAssistantUnrestrictedBatteryBinding bind(@NonNull View rootView) {
        {
            return new LayoutAssistantUnrestrictedBatteryBinding((android.widget.LinearLayout) rootView);
        }
    }
}
