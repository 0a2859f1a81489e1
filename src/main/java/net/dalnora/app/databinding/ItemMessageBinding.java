package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout item_message. */
public final class ItemMessageBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView subtitle;

    @NonNull
    public final android.widget.FrameLayout roundedImageWrapper;

    @NonNull
    public final android.widget.LinearLayout remindMeLaterViewsWrapper;

    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView descriptionRemindMeLater;

    @NonNull
    public final android.widget.ImageButton contextMenu;

    @NonNull
    public final android.widget.TextView buttonRemindMeLater;

    @NonNull
    public final android.widget.Button button;

    public ItemMessageBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.subtitle = rootView.findViewById(R.id.subtitle);
        this.roundedImageWrapper = rootView.findViewById(R.id.roundedImageWrapper);
        this.remindMeLaterViewsWrapper = rootView.findViewById(R.id.remindMeLaterViewsWrapper);
        this.image = rootView.findViewById(R.id.image);
        this.icon = rootView.findViewById(R.id.icon);
        this.descriptionRemindMeLater = rootView.findViewById(R.id.descriptionRemindMeLater);
        this.contextMenu = rootView.findViewById(R.id.contextMenu);
        this.buttonRemindMeLater = rootView.findViewById(R.id.buttonRemindMeLater);
        this.button = rootView.findViewById(R.id.button);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        {
            return new ItemMessageBinding((android.widget.LinearLayout) rootView);
        }
    }
}
