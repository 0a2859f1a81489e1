/*
 * Runs a checklist screen that has the user grant location permission, turn on location services
 * and Bluetooth, and, if asked for, get a network connection before Continue can be pressed. Each
 * trigger (resume, the two monitors' callbacks, the connectivity broadcast and refreshState) ends
 * in refreshAllStates. That method re-reads every condition and sets all buttons, check marks and
 * the Continue button from scratch, so no view state is carried between calls. The network row and
 * its broadcast receiver exist only when the launching intent set extra_request_network. Continue
 * returns RESULT_OK and hands back any extra_pending_data bundle.
 */
package net.dalnora.app.ui.assistant;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dalnora.app.R;

import com.google.android.material.snackbar.Snackbar;

import net.dalnora.logging.Logger;
import net.dalnora.app.device.DeviceUtils;
import net.dalnora.app.util.AppSettingsOpener;
import net.dalnora.app.util.BluetoothUtils;
import net.dalnora.app.util.LocationUtils;
import net.dalnora.app.receivers.ConnectivityMonitor;
import net.dalnora.app.receivers.ConnectivityReceiver;
import net.dalnora.app.ui.base.BaseActivity;
import net.dalnora.app.ui.customviews.SnackbarFactory;
import net.dalnora.model.util.NetworkUtils;

public class CyteRiaActivity extends BaseActivity implements ConnectivityMonitor.ConnectivityListener, ConnectivityReceiver.ConnectivityListener {

    private ConnectivityMonitor connectivityMonitor;
    private ConnectivityReceiver locationMonitor;
    /**
     * Read once in onCreate. When false, the network row stays hidden and connectivity is not
     * required for Continue.
     */
    private boolean requestNetwork;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.conn_assist_loc_permissions_button)
    AppCompatButton mLocPermissionsButton;
    @BindView(R.id.conn_assist_loc_permissions_enabled)
    AppCompatImageView mLocPermissionsEnabled;
    @BindView(R.id.conn_assist_loc_services_button)
    AppCompatButton mLocServicesButton;
    @BindView(R.id.conn_assist_loc_services_title)
    AppCompatTextView mLocServicesTitle;
    @BindView(R.id.conn_assist_loc_services_desc)
    AppCompatTextView mLocServicesDesc;
    @BindView(R.id.conn_assist_loc_services_enabled)
    AppCompatImageView mLocServicesEnabled;
    @BindView(R.id.conn_assist_bluetooth_button)
    AppCompatButton mBluetoothButton;
    @BindView(R.id.conn_assist_bluetooth_title)
    AppCompatTextView mBluetoothTitle;
    @BindView(R.id.conn_assist_bluetooth_desc)
    AppCompatTextView mBluetoothDesc;
    @BindView(R.id.conn_assist_bluetooth_enabled)
    AppCompatImageView mBluetoothEnabled;
    @BindView(R.id.conn_assist_network_container)
    View mNetworkContainer;
    @BindView(R.id.conn_assist_network_desc)
    AppCompatTextView mNetworkDesc;
    @BindView(R.id.conn_assist_network_status_enabled)
    View mNetworkEnabled;
    @BindView(R.id.conn_assist_network_status_disabled)
    View mNetworkDisabled;
    @BindView(R.id.conn_assist_continue_button)
    AppCompatButton mContinueButton;
    @BindView(R.id.conn_assist_done_tip)
    AppCompatTextView mDoneTip;
    /**
     * Non-null only while registered. The register and unregister methods test this field, so a
     * second register or an unregister without a register does nothing.
     */
    private BroadcastReceiver networkReceiver;

    public static Intent createIntent(Context context) {
        // Carries no extras, so requestNetwork reads as false and Continue returns no pending
        // data.
        Intent intent = new Intent(context, CyteRiaActivity.class);
        return intent;
    }

    /**
     * withNetwork adds the network requirement. A non-null pendingData is stored under the same
     * key that onContinueClick reads back and puts into the result intent.
     */
    public static Intent createRequestIntent(Context context, boolean withNetwork, Bundle pendingData) {
        Intent intent = new Intent(context, CyteRiaActivity.class);
        intent.putExtra("extra_request_network", withNetwork);
        if (pendingData!= null) {
            intent.putExtra("extra_pending_data", pendingData);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_assistant);
        // Must follow setContentView and come before anything touches the @BindView fields,
        // because the views exist only after inflation.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setupActionBar();

        // Both are created here but started only in onResume and stopped in onPause, so their
        // callbacks arrive only while the screen is in the foreground.
        connectivityMonitor = new ConnectivityMonitor(this, this);
        locationMonitor = new ConnectivityReceiver(this, this);

        Intent intent = getIntent();
        requestNetwork = intent.getBooleanExtra("extra_request_network", false);

        // The network receiver is registered here rather than in onResume, so it stays registered
        // through pauses until onDestroy.
        showNetworkSection(requestNetwork);
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, "onResume");

        super.onResume();

        connectivityMonitor.start();
        locationMonitor.start();
        // Runs on every resume so that changes made elsewhere show up when the user returns, for
        // example Bluetooth turned on from system settings.
        refreshAllStates();
    }

    @Override
    public void onPause() {
        Logger.debug(TAG, "onPause");

        connectivityMonitor.stop();
        locationMonitor.stop();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registration made in onCreate. It does nothing when the network row was
        // never shown.
        unregisterNetworkReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Package-private so other classes in this package can ask for a full redraw.
     */
    void refreshState() {
        refreshAllStates();
    }

    void showLocationDeniedMessage() {
        Snackbar snackbar = SnackbarFactory.make(getContentLayout(), R.string.permission_location_denied, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    void showNeverAskMessage() {
        Snackbar snackbar = SnackbarFactory.make(getContentLayout(), R.string.permission_never_ask, Snackbar.LENGTH_LONG);
        // A never-ask answer means the system permission dialog will not appear again, so the
        // action opens the app's settings page instead.
        snackbar.setAction(R.string.permission_action_app_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettingsOpener.openAppSettings(CyteRiaActivity.this);
            }
        });
        snackbar.show();
    }

    @Override
    public void onLocationStateChanged(boolean enabled) {
        // The enabled flag is ignored. Every state is re-read, so the screen cannot drift out of
        // sync with a single callback.
        refreshAllStates();
    }

    @Override
    public void onBluetoothStateChanged(boolean enabled) {
        refreshAllStates();
    }

    // Button Handlers
    @OnClick(R.id.conn_assist_loc_permissions_button)
    public void onEnableLocationPermissionsClick() {
        PermissionHelper.requestLocationPermissions(this);
    }

    @OnClick(R.id.conn_assist_loc_services_button)
    public void onEnableLocationServiceClick() {
        LocationUtils.enable(this);
    }

    @OnClick(R.id.conn_assist_bluetooth_button)
    public void onEnableBluetoothClick() {
        BluetoothUtils.enable(this);
    }

    @OnClick(R.id.conn_assist_continue_button)
    public void onContinueClick() {
        // Reads from the launching intent, so it returns the bundle passed to createRequestIntent,
        // or null for createIntent.
        Bundle pendingData = getIntent().getBundleExtra("extra_pending_data");
        if (pendingData != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_pending_data", pendingData);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void showNetworkSection(boolean show) {
        if (show) {
            mNetworkContainer.setVisibility(View.VISIBLE);
            // The two strings are joined with a single space.
            mNetworkDesc.setText(getString(R.string.AddDalnora_EnableNetwork_PrimaryDescription) + " " + getString(R.string.AddDalnora_EnableNetwork_SecondaryDescription));
            registerNetworkReceiver();
        } else {
            mNetworkContainer.setVisibility(View.GONE);
            unregisterNetworkReceiver();
        }
    }

    private void registerNetworkReceiver() {
        // Without this guard, a second call would register another receiver, and the first would
        // never be unregistered.
        if (networkReceiver != null) return;
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only this action. The check still skips anything else
                // delivered to the receiver.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    Logger.debug(TAG, "onReceive " + intent.getAction());
                    refreshAllStates();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Worked case: permission granted, location on, Bluetooth off, requestNetwork true and
     * connected. The location rows show their check marks, the Bluetooth row is enabled but still
     * shows its button, and Continue is disabled because bluetoothEnabled is false.
     */
    private void refreshAllStates() {
        boolean locPermissionsEnabled = DeviceUtils.hasLocationPermission(this);
        boolean locServicesEnabled = LocationUtils.isEnabled(this);
        boolean bluetoothEnabled = BluetoothUtils.isEnabled();
        boolean networkEnabled = NetworkUtils.isConnected(this);

        // Permission gates the other two rows: without it their text and buttons are greyed out.
        // Their button or check mark is still chosen below from the real state.
        if (locPermissionsEnabled) {
            showLocPermissionsGranted();
            enableLocServicesViews();
            enableBluetoothViews();
        } else {
            showLocPermissionsPending();
            disableLocServicesViews();
            disableBluetoothViews();
        }

        if (locServicesEnabled) {
            showLocServicesGranted();
        } else {
            showLocServicesPending();
        }

        if (bluetoothEnabled) {
            showBluetoothGranted();
        } else {
            showBluetoothPending();
        }

        // With requestNetwork false the bracketed term is true, so connectivity only matters when
        // it was requested.
        if (locPermissionsEnabled && locServicesEnabled && bluetoothEnabled && (!requestNetwork || networkEnabled)) {
            enableContinueButton();
        } else {
            disableContinueButton();
        }

        // The network status views are left alone when not requested, because their container is
        // GONE.
        if (requestNetwork) {
            if (networkEnabled) {
                showNetworkEnabled();
            } else {
                showNetworkDisabled();
            }
        }
    }

    private void showLocPermissionsPending() {
        mLocPermissionsButton.setVisibility(View.VISIBLE);
        mLocPermissionsEnabled.setVisibility(View.GONE);
    }

    private void showLocPermissionsGranted() {
        // INVISIBLE keeps the button's space in the layout, so the row does not shift when the
        // check mark replaces it.
        mLocPermissionsButton.setVisibility(View.INVISIBLE);
        mLocPermissionsEnabled.setVisibility(View.VISIBLE);
        // Permission and location services are both available now
        if (LocationUtils.isEnabled(this)) {
            dalnoraManager.refresh();
        }
    }

    private void showLocServicesPending() {
        mLocServicesButton.setVisibility(View.VISIBLE);
        mLocServicesEnabled.setVisibility(View.GONE);
    }

    private void showLocServicesGranted() {
        mLocServicesButton.setVisibility(View.INVISIBLE);
        mLocServicesEnabled.setVisibility(View.VISIBLE);
        // Same test as in showLocPermissionsGranted. When both hold, one refreshAllStates pass
        // reaches dalnoraManager.refresh() from both methods.
        if (DeviceUtils.hasLocationPermission(this)) {
            dalnoraManager.refresh();
        }
    }

    private void showBluetoothPending() {
        mBluetoothButton.setVisibility(View.VISIBLE);
        mBluetoothEnabled.setVisibility(View.GONE);
    }

    private void showBluetoothGranted() {
        mBluetoothButton.setVisibility(View.INVISIBLE);
        mBluetoothEnabled.setVisibility(View.VISIBLE);
    }

    private void disableLocServicesViews() {
        mLocServicesTitle.setEnabled(false);
        mLocServicesDesc.setEnabled(false);
        mLocServicesButton.setEnabled(false);
    }

    private void enableLocServicesViews() {
        mLocServicesTitle.setEnabled(true);
        mLocServicesDesc.setEnabled(true);
        mLocServicesButton.setEnabled(true);
    }

    private void disableBluetoothViews() {
        mBluetoothTitle.setEnabled(false);
        mBluetoothDesc.setEnabled(false);
        mBluetoothButton.setEnabled(false);
    }

    private void enableBluetoothViews() {
        mBluetoothTitle.setEnabled(true);
        mBluetoothDesc.setEnabled(true);
        mBluetoothButton.setEnabled(true);
    }

    private void showNetworkDisabled() {
        mNetworkDisabled.setVisibility(View.VISIBLE);
        mNetworkEnabled.setVisibility(View.GONE);
    }

    private void showNetworkEnabled() {
        mNetworkDisabled.setVisibility(View.GONE);
        mNetworkEnabled.setVisibility(View.VISIBLE);
    }

    private void disableContinueButton() {
        mContinueButton.setEnabled(false);
        // The done tip is shown only together with an enabled Continue button.
        mDoneTip.setVisibility(View.GONE);
    }

    private void enableContinueButton() {
        mContinueButton.setEnabled(true);
        mDoneTip.setVisibility(View.VISIBLE);
    }

    @Override
    public String getScreenName() {
        return "CyteRia";
    }
}
