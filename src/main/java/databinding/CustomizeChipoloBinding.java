package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout customize_chipolo. */
public final class CustomizeChipoloBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView changeTag;

    public final net.dalnora.app.ui.customviews.preference.SwitchPreferenceView dalnoraSound;

    public final android.widget.TextView crucialInformationSectionHeader;

    public final androidx.appcompat.widget.AppCompatTextView detailText;

    public final android.widget.LinearLayout firmwareUpdate;

    public final net.dalnora.app.ui.customviews.preference.SwitchPreferenceView inRangePreference;

    public final android.widget.LinearLayout labsContainer;

    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView namePreference;

    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView removeButton;

    public final android.widget.LinearLayout removeDalnoraProgress;

    public final android.widget.ScrollView scrollContainer;

    public final android.widget.LinearLayout scrollableContent;

    public final android.widget.TextView settingSectionHeader;

    public CustomizeChipoloBinding(@NonNull android.widget.FrameLayout rootView, net.dalnora.app.ui.customviews.preference.TextPreferenceView changeTag, net.dalnora.app.ui.customviews.preference.SwitchPreferenceView dalnoraSound, android.widget.TextView crucialInformationSectionHeader, androidx.appcompat.widget.AppCompatTextView detailText, android.widget.LinearLayout firmwareUpdate, net.dalnora.app.ui.customviews.preference.SwitchPreferenceView inRangePreference, android.widget.LinearLayout labsContainer, net.dalnora.app.ui.customviews.preference.TextPreferenceView namePreference, net.dalnora.app.ui.customviews.preference.TextPreferenceView removeButton, android.widget.LinearLayout removeDalnoraProgress, android.widget.ScrollView scrollContainer, android.widget.LinearLayout scrollableContent, android.widget.TextView settingSectionHeader) {
        this.rootView = rootView;
        this.changeTag = changeTag;
        this.dalnoraSound = dalnoraSound;
        this.crucialInformationSectionHeader = crucialInformationSectionHeader;
        this.detailText = detailText;
        this.firmwareUpdate = firmwareUpdate;
        this.inRangePreference = inRangePreference;
        this.labsContainer = labsContainer;
        this.namePreference = namePreference;
        this.removeButton = removeButton;
        this.removeDalnoraProgress = removeDalnoraProgress;
        this.scrollContainer = scrollContainer;
        this.scrollableContent = scrollableContent;
        this.settingSectionHeader = settingSectionHeader;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizeChipoloBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizeChipoloBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.customize_chipolo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizeChipoloBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.changeTag;
            net.dalnora.app.ui.customviews.preference.TextPreferenceView changeTag = rootView.findViewById(id);
            if (changeTag == null) {
                break missingId;
            }
            id = R.id.dalnoraSound;
            net.dalnora.app.ui.customviews.preference.SwitchPreferenceView dalnoraSound = rootView.findViewById(id);
            if (dalnoraSound == null) {
                break missingId;
            }
            id = R.id.crucialInformationSectionHeader;
            android.widget.TextView crucialInformationSectionHeader = rootView.findViewById(id);
            if (crucialInformationSectionHeader == null) {
                break missingId;
            }
            id = R.id.detailText;
            androidx.appcompat.widget.AppCompatTextView detailText = rootView.findViewById(id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.firmwareUpdate;
            android.widget.LinearLayout firmwareUpdate = rootView.findViewById(id);
            if (firmwareUpdate == null) {
                break missingId;
            }
            id = R.id.inRangePreference;
            net.dalnora.app.ui.customviews.preference.SwitchPreferenceView inRangePreference = rootView.findViewById(id);
            if (inRangePreference == null) {
                break missingId;
            }
            id = R.id.labsContainer;
            android.widget.LinearLayout labsContainer = rootView.findViewById(id);
            if (labsContainer == null) {
                break missingId;
            }
            id = R.id.namePreference;
            net.dalnora.app.ui.customviews.preference.TextPreferenceView namePreference = rootView.findViewById(id);
            if (namePreference == null) {
                break missingId;
            }
            id = R.id.removeButton;
            net.dalnora.app.ui.customviews.preference.TextPreferenceView removeButton = rootView.findViewById(id);
            if (removeButton == null) {
                break missingId;
            }
            id = R.id.removeDalnoraProgress;
            android.widget.LinearLayout removeDalnoraProgress = rootView.findViewById(id);
            if (removeDalnoraProgress == null) {
                break missingId;
            }
            id = R.id.scrollContainer;
            android.widget.ScrollView scrollContainer = rootView.findViewById(id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = R.id.scrollableContent;
            android.widget.LinearLayout scrollableContent = rootView.findViewById(id);
            if (scrollableContent == null) {
                break missingId;
            }
            id = R.id.settingSectionHeader;
            android.widget.TextView settingSectionHeader = rootView.findViewById(id);
            if (settingSectionHeader == null) {
                break missingId;
            }
            return new CustomizeChipoloBinding((android.widget.FrameLayout) rootView, changeTag, dalnoraSound, crucialInformationSectionHeader, detailText, firmwareUpdate, inRangePreference, labsContainer, namePreference, removeButton, removeDalnoraProgress, scrollContainer, scrollableContent, settingSectionHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
