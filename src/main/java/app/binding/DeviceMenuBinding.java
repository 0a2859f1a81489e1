/*
 * Binds a device menu whose rows are DetailListItem views. bind looks up five required rows by id
 * and builds a kind 0 binding over a LinearLayout root; the public constructor accepts any kind.
 * The constructor also searches the root for an optional region-restricted row. getRoot casts the
 * root according to kind.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.dalnora.app.R;

import net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem;

public final class DeviceMenuBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View freeDalnoraItem;

    @NonNull
    public final ConstraintLayout googleHomeAndAlexaItem;

    @NonNull
    public final View helpItem;

    @NonNull
    public final View settingsItem;

    @NonNull
    public final View shareDeviceItem;

    /** The region-restricted row (regionRestrictedItem) when the layout has one, else null. */
    public final View regionRestrictedItem;

    // Selects which layout this shared binding class stands for.
    public final int kind;

    /**
     * findViewById searches rootView and its whole subtree and yields null when the id is absent,
     * so regionRestrictedItem is null for layouts without that row.
     */
    public DeviceMenuBinding(@NonNull ViewGroup rootView, @NonNull View freeDalnoraItem, @NonNull ConstraintLayout googleHomeAndAlexaItem, @NonNull View helpItem, @NonNull View settingsItem, @NonNull View shareDeviceItem, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.freeDalnoraItem = freeDalnoraItem;
        this.googleHomeAndAlexaItem = googleHomeAndAlexaItem;
        this.helpItem = helpItem;
        this.settingsItem = settingsItem;
        this.shareDeviceItem = shareDeviceItem;
        this.regionRestrictedItem = rootView.findViewById(R.id.regionRestrictedItem);
    }

    @NonNull
    public static DeviceMenuBinding bind(@NonNull View view) {
        // id always names the lookup in progress; it is moved forward just before each next
        // lookup, so a null result leaves id on the first missing row. Example: if helpItem is
        // absent, id was set to R.id.helpItem, the third lookup returns null, and the error names
        // helpItem's resource.
        int id = R.id.getFreeDalnora;
        // Each row is cast to DetailListItem; a view with that id but of another type throws
        // ClassCastException instead of the missing-view error.
        DetailListItem view1 = (DetailListItem) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.getFreeDalnora);
        if (view1 != null) {
            id = R.id.googleHomeAndAlexaItem;
            DetailListItem view2 = (DetailListItem) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.googleHomeAndAlexaItem);
            if (view2 != null) {
                id = R.id.helpItem;
                DetailListItem view3 = (DetailListItem) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.helpItem);
                if (view3 != null) {
                    id = R.id.settingsItem;
                    DetailListItem view4 = (DetailListItem) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.settingsItem);
                    if (view4 != null) {
                        id = R.id.shareDevice;
                        DetailListItem view5 = (DetailListItem) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.shareDevice);
                        if (view5 != null) {
                            // Always kind 0, so getRoot casts back to LinearLayout.
                            // freeDalnoraItem comes from getFreeDalnora and shareDeviceItem from
                            // shareDevice.
                            return new DeviceMenuBinding((LinearLayout) view, view1, view2, view3, view4, view5, 0);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // resource name for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Kind 0 expects a LinearLayout root and every other kind a FrameLayout; a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return (LinearLayout) rootView;
            default:
                return (FrameLayout) rootView;
        }
    }
}
