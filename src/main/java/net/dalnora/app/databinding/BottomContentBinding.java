package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout bottom_content. */
public final class BottomContentBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.dalnora.DetailListDalnoraNoticeItem dalnoraNoticeItem;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem shareDalnora;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem chooseRingtoneItem;

    @NonNull
    public final app.binding.DeviceMenuBinding commonBottomContent;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem directionsItem;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem lastKnownLocationItem;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem outOfRangeAlertsItem;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem evroTraItem;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem takeSelfieItem;

    public BottomContentBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.dalnoraNoticeItem = rootView.findViewById(R.id.dalnoraNoticeItem);
        this.shareDalnora = rootView.findViewById(R.id.shareDalnora);
        this.chooseRingtoneItem = rootView.findViewById(R.id.chooseRingtoneItem);
        View commonBottomContentView = rootView.findViewById(R.id.commonBottomContent);
        this.commonBottomContent = commonBottomContentView != null ? app.binding.DeviceMenuBinding.bind(commonBottomContentView) : null;
        this.directionsItem = rootView.findViewById(R.id.directionsItem);
        this.lastKnownLocationItem = rootView.findViewById(R.id.lastKnownLocationItem);
        this.outOfRangeAlertsItem = rootView.findViewById(R.id.outOfRangeAlertsItem);
        this.evroTraItem = rootView.findViewById(R.id.evroTraItem);
        this.takeSelfieItem = rootView.findViewById(R.id.takeSelfieItem);
    }

    /**
     * The constructor its view-by-view binder calls; the views it does not pass are looked up by id.
     */
    public BottomContentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull net.dalnora.app.ui.mainscreen.item.detail.dalnora.DetailListDalnoraNoticeItem dalnoraNoticeItem, @NonNull net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem chooseRingtoneItem, @NonNull app.binding.DeviceMenuBinding commonBottomContent, @NonNull net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem directionsItem, @NonNull net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem lastKnownLocationItem, @NonNull net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem outOfRangeAlertsItem, @NonNull net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem evroTraItem, @NonNull net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem shareDalnora, @NonNull net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem takeSelfieItem) {
        this.rootView = rootView;
        this.dalnoraNoticeItem = dalnoraNoticeItem;
        this.chooseRingtoneItem = chooseRingtoneItem;
        this.commonBottomContent = commonBottomContent;
        this.directionsItem = directionsItem;
        this.lastKnownLocationItem = lastKnownLocationItem;
        this.outOfRangeAlertsItem = outOfRangeAlertsItem;
        this.evroTraItem = evroTraItem;
        this.shareDalnora = shareDalnora;
        this.takeSelfieItem = takeSelfieItem;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomContentBinding bind(@NonNull View rootView) {
        {
            return new BottomContentBinding((android.widget.LinearLayout) rootView);
        }
    }
}
