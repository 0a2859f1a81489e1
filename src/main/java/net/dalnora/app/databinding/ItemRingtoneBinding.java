package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout item_ringtone. */
public final class ItemRingtoneBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.LinearLayout clickableView;

    @NonNull
    public final android.widget.TextView ringtoneName;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView previewAnimation;

    @NonNull
    public final android.widget.ImageView ringtoneSelected;

    @NonNull
    public final android.widget.LinearLayout detailLayout;

    @NonNull
    public final android.widget.Button setButton;

    public ItemRingtoneBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.clickableView = rootView.findViewById(R.id.clickableView);
        this.ringtoneName = rootView.findViewById(R.id.ringtoneName);
        this.previewAnimation = rootView.findViewById(R.id.previewAnimation);
        this.ringtoneSelected = rootView.findViewById(R.id.ringtoneSelected);
        this.detailLayout = rootView.findViewById(R.id.detailLayout);
        this.setButton = rootView.findViewById(R.id.setButton);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ringtone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRingtoneBinding bind(@NonNull View rootView) {
        {
            return new ItemRingtoneBinding((android.widget.LinearLayout) rootView);
        }
    }
}
