package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout fragment_chipolo_detail. */
public final class FragmentChipoloDetailBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.core.widget.NestedScrollView svDetail;

    @NonNull
    public final android.widget.LinearLayout layoutDetail;

    @NonNull
    public final LayoutItemFooterBinding footer;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraDetailStateButton dalnoraView;

    public FragmentChipoloDetailBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.svDetail = rootView.findViewById(R.id.svDetail);
        this.layoutDetail = rootView.findViewById(R.id.layoutDetail);
        View footerView = rootView.findViewById(R.id.footer);
        this.footer = footerView != null ? LayoutItemFooterBinding.bind(footerView) : null;
        this.dalnoraView = rootView.findViewById(R.id.dalnoraView);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChipoloDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChipoloDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chipolo_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChipoloDetailBinding bind(@NonNull View rootView) {
        {
            return new FragmentChipoloDetailBinding((android.widget.LinearLayout) rootView);
        }
    }
}
