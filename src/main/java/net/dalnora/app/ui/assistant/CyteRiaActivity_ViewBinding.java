/*
 * Connects each view id in the activity's layout to the matching CyteRiaActivity field and hooks
 * the four buttons to their click handlers, then undoes all of this in unbind. The constructor
 * looks up every required view under source and passes each lookup a description naming the field,
 * plus the method for buttons. Button views are also kept in private fields, so unbind can detach
 * their listeners after the activity's fields are cleared. target is nulled at the start of
 * unbind, so a second call throws.
 */
package net.dalnora.app.ui.assistant;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class CyteRiaActivity_ViewBinding implements Unbinder {

    private CyteRiaActivity target;

    /**
     * source must contain every id listed here. The ButterKnife required-view lookups throw on a
     * missing id or a wrong type instead of leaving a field null.
     */
    public CyteRiaActivity_ViewBinding(CyteRiaActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Reused for each button: it is found once as a plain View to attach the listener, then
        // cast to set the typed field.
        View view;
        view = Utils.findRequiredView(source, R.id.conn_assist_loc_permissions_button, "field 'mLocPermissionsButton' and method 'onEnableLocationPermissionsClick'");
        target.mLocPermissionsButton = Utils.castView(view, R.id.conn_assist_loc_permissions_button, "field 'mLocPermissionsButton'", AppCompatButton.class);
        locPermissionsView = view;
        // DebouncingOnClickListener forwards to doClick, and ButterKnife uses it to drop rapid
        // repeated clicks across bound buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnableLocationPermissionsClick();
            }
        });
        target.mLocPermissionsEnabled = Utils.findRequiredViewAsType(source, R.id.conn_assist_loc_permissions_enabled, "field 'mLocPermissionsEnabled'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.conn_assist_loc_services_button, "field 'mLocServicesButton' and method 'onEnableLocationServiceClick'");
        target.mLocServicesButton = Utils.castView(view, R.id.conn_assist_loc_services_button, "field 'mLocServicesButton'", AppCompatButton.class);
        locServicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnableLocationServiceClick();
            }
        });
        target.mLocServicesTitle = Utils.findRequiredViewAsType(source, R.id.conn_assist_loc_services_title, "field 'mLocServicesTitle'", AppCompatTextView.class);
        target.mLocServicesDesc = Utils.findRequiredViewAsType(source, R.id.conn_assist_loc_services_desc, "field 'mLocServicesDesc'", AppCompatTextView.class);
        target.mLocServicesEnabled = Utils.findRequiredViewAsType(source, R.id.conn_assist_loc_services_enabled, "field 'mLocServicesEnabled'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.conn_assist_bluetooth_button, "field 'mBluetoothButton' and method 'onEnableBluetoothClick'");
        target.mBluetoothButton = Utils.castView(view, R.id.conn_assist_bluetooth_button, "field 'mBluetoothButton'", AppCompatButton.class);
        bluetoothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnableBluetoothClick();
            }
        });
        target.mBluetoothTitle = Utils.findRequiredViewAsType(source, R.id.conn_assist_bluetooth_title, "field 'mBluetoothTitle'", AppCompatTextView.class);
        target.mBluetoothDesc = Utils.findRequiredViewAsType(source, R.id.conn_assist_bluetooth_desc, "field 'mBluetoothDesc'", AppCompatTextView.class);
        target.mBluetoothEnabled = Utils.findRequiredViewAsType(source, R.id.conn_assist_bluetooth_enabled, "field 'mBluetoothEnabled'", AppCompatImageView.class);
        // These fields are typed View, so no cast is needed and findRequiredView is used directly.
        target.mNetworkContainer = Utils.findRequiredView(source, R.id.conn_assist_network_container, "field 'mNetworkContainer'");
        target.mNetworkDesc = Utils.findRequiredViewAsType(source, R.id.conn_assist_network_desc, "field 'mNetworkDesc'", AppCompatTextView.class);
        target.mNetworkEnabled = Utils.findRequiredView(source, R.id.conn_assist_network_status_enabled, "field 'mNetworkEnabled'");
        target.mNetworkDisabled = Utils.findRequiredView(source, R.id.conn_assist_network_status_disabled, "field 'mNetworkDisabled'");
        view = Utils.findRequiredView(source, R.id.conn_assist_continue_button, "field 'mContinueButton' and method 'onContinueClick'");
        target.mContinueButton = Utils.castView(view, R.id.conn_assist_continue_button, "field 'mContinueButton'", AppCompatButton.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClick();
            }
        });
        target.mDoneTip = Utils.findRequiredViewAsType(source, R.id.conn_assist_done_tip, "field 'mDoneTip'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CyteRiaActivity target = this.target;
        // Prevents a second unbind from clearing an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call reaches the guard above.
        this.target = null;

        target.mToolbar = null;
        target.mLocPermissionsButton = null;
        target.mLocPermissionsEnabled = null;
        target.mLocServicesButton = null;
        target.mLocServicesTitle = null;
        target.mLocServicesDesc = null;
        target.mLocServicesEnabled = null;
        target.mBluetoothButton = null;
        target.mBluetoothTitle = null;
        target.mBluetoothDesc = null;
        target.mBluetoothEnabled = null;
        target.mNetworkContainer = null;
        target.mNetworkDesc = null;
        target.mNetworkEnabled = null;
        target.mNetworkDisabled = null;
        target.mContinueButton = null;
        target.mDoneTip = null;

        // The saved views are used here because the typed button fields were just nulled. Removing
        // the listeners stops clicks from reaching an activity whose bindings are gone.
        locPermissionsView.setOnClickListener(null);
        locPermissionsView = null;
        locServicesView.setOnClickListener(null);
        locServicesView = null;
        bluetoothView.setOnClickListener(null);
        bluetoothView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }

    /**
     * Hold the four clickable views found in the constructor so that unbind can remove their
     * listeners.
     */
    private View locPermissionsView;
    private View locServicesView;
    private View bluetoothView;
    private View continueView;
}
