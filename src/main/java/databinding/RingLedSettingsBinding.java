package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout ring_led_settings. */
public final class RingLedSettingsBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final net.dalnora.app.ui.customviews.preference.SwitchPreferenceView ringLed;

    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final net.dalnora.app.ui.customviews.preference.SwitchPreferenceView ringLedSwitch;

    public RingLedSettingsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, net.dalnora.app.ui.customviews.preference.SwitchPreferenceView ringLed, net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.ringLed = ringLed;
        this.toolbar = toolbar;
        this.ringLedSwitch = rootView.findViewById(R.id.ringLedSwitch);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RingLedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RingLedSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ring_led_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RingLedSettingsBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.ringLed;
            net.dalnora.app.ui.customviews.preference.SwitchPreferenceView ringLed = rootView.findViewById(id);
            if (ringLed == null) {
                break missingId;
            }
            id = R.id.toolbar;
            net.dalnora.app.ui.common.DalnoraToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            return new RingLedSettingsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ringLed, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
