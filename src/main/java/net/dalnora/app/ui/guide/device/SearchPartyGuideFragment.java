/*
 * Guide slide that gets Bluetooth turned on, asking for location permission first when location is
 * off. Two receivers report Bluetooth and location changes while the fragment is resumed. Every
 * path ends in updateViews, which picks the description and shows either the enable button or the
 * continue button. locationPermissionPending ties an enable click to the later permission result
 * or location change, so Bluetooth is requested only once location is available.
 */
package net.dalnora.app.ui.guide.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import com.google.android.material.snackbar.Snackbar;

import net.dalnora.app.receivers.ConnectivityMonitor;
import net.dalnora.app.receivers.ConnectivityReceiver;
import net.dalnora.app.ui.customviews.SnackbarFactory;
import net.dalnora.app.ui.guide.base.BaseGuideFragment;
import net.dalnora.app.util.AppSettingsOpener;
import net.dalnora.app.util.BluetoothUtils;
import net.dalnora.app.util.LocationUtils;

public class SearchPartyGuideFragment extends BaseGuideFragment
        implements ConnectivityMonitor.ConnectivityListener,
            ConnectivityReceiver.ConnectivityListener {

    public static SearchPartyGuideFragment newInstance() {
        return new SearchPartyGuideFragment();
    }

    /**
     * These three views are set by the view binding and nulled on unbind; updateViews writes to
     * them, so it needs the views bound.
     */
    @BindView(R.id.searchPartyDesc)
    TextView mDescriptionText;
    @BindView(R.id.enableBleBtn)
    AppCompatButton mEnableBleBtn;
    @BindView(R.id.continueBleBtn)
    AppCompatButton mContinueBleBtn;

    private ConnectivityReceiver bluetoothReceiver;
    private ConnectivityMonitor locationReceiver;

    public interface SearchPartyListener {
        void onContinueRequested();
    }

    private SearchPartyListener listener;

    /**
     * Set by an enable click made while location is off. Cleared by a grant, a denial, the
     * never-ask snackbar or location turning on. Without it, a location change not started from
     * this page would also turn Bluetooth on.
     */
    private boolean locationPermissionPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both receivers take this fragment as their listener but are registered only from
        // onResume to onPause; onCreate runs after onAttach, so the host is available here.
        bluetoothReceiver = new ConnectivityReceiver(this, getActivity());
        locationReceiver = new ConnectivityMonitor(this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateLayout(inflater, R.layout.fragment_search_party, container);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchPartyListener) {
            listener = (SearchPartyListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSearchPartyGuideFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        bluetoothReceiver.register();
        locationReceiver.register();

        // State is read again on each resume, because changes made while paused came when no
        // receiver was registered.
        boolean bluetoothEnabled = BluetoothUtils.isBluetoothEnabled();
        updateViews(bluetoothEnabled);
    }

    @Override
    public void onPause() {
        bluetoothReceiver.unregister();
        locationReceiver.unregister();

        super.onPause();
    }

    /**
     * With location already on, Bluetooth is enabled at once. Otherwise the pending flag is set
     * and the permission request goes first, and the grant or location callback does the Bluetooth
     * step.
     */
    @OnClick void onEnableBleClick(){
        if (LocationUtils.isLocationEnabled(getActivity())) {
            BluetoothUtils.enableBluetooth(getActivity());
            return;
        }

        locationPermissionPending = true;
        LocationPermissionHelper.requestPermission(SearchPartyGuideFragment.this);
    }

    @OnClick void onContinueBtnClick(){
        if (listener != null) {
            listener.onContinueRequested();
        }
    }

    void onLocationPermissionGranted() {
        // enableLocation runs on every grant; the view refresh and the Bluetooth request run only
        // if an enable click is still waiting.
        LocationUtils.enableLocation(getActivity());
        if (locationPermissionPending) {
            locationPermissionPending = false;
            boolean bluetoothEnabled = BluetoothUtils.isBluetoothEnabled();
            updateViews(bluetoothEnabled);

            BluetoothUtils.enableBluetooth(getActivity());
        }
    }

    void onLocationPermissionDenied() {
        locationPermissionPending = false;
        SnackbarFactory.createSnackbar(getView(), R.string.permission_location_denied,
                Snackbar.LENGTH_LONG).show();
    }

    /**
     * Clears the pending flag like a denial, but its snackbar adds an action that calls
     * AppSettingsOpener.openAppSettings.
     */
    void showPermissionSettingsSnackbar() {
        locationPermissionPending = false;
        Snackbar snackbar = SnackbarFactory.createSnackbar(getView(),
                R.string.permission_never_ask, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.permission_action_app_settings,
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettingsOpener.openAppSettings(getActivity());
            }
        });
        snackbar.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationPermissionHelper.handleResult(this, requestCode, grantResults);
    }

    @Override
    public void onLocationAvailabilityChanged(boolean enabled){
        // Acts only when an enable click is waiting and location is now on. It repeats the grant
        // path's refresh and Bluetooth request, without calling enableLocation.
        if (locationPermissionPending && enabled) {
            locationPermissionPending = false;

            boolean bluetoothEnabled = BluetoothUtils.isBluetoothEnabled();
            updateViews(bluetoothEnabled);

            BluetoothUtils.enableBluetooth(getActivity());
        }
    }

    @Override
    public void onBluetoothAvailabilityChanged(boolean isEnabled) {
        // Uses the state the receiver reports instead of querying BluetoothUtils again.
        updateViews(isEnabled);
    }

    /**
     * Three outcomes. Bluetooth on shows the enabled text and only the continue button. Bluetooth
     * off with location off shows the location-disabled text and only the enable button. Bluetooth
     * off with location on shows the plain Bluetooth text and the enable button.
     */
    private void updateViews(boolean isEnabled) {
        if (isEnabled) {
            mDescriptionText.setText(R.string.DeviceGuide_BluetoothEnabled_PrimaryDescription);
            mContinueBleBtn.setVisibility(View.VISIBLE);
            mEnableBleBtn.setVisibility(View.GONE);
        } else {
            if (!LocationUtils.isLocationEnabled(getActivity())) {
                mDescriptionText.setText(R.string.device_guide_bluetooth_location_disabled_primary_description);
                mContinueBleBtn.setVisibility(View.GONE);
                mEnableBleBtn.setVisibility(View.VISIBLE);
            } else {
                mDescriptionText.setText(R.string.DeviceGuide_Bluetooth_PrimaryDescription);
                mContinueBleBtn.setVisibility(View.GONE);
                mEnableBleBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getScreenName() {
        return "SearchPartyGuide";
    }
}
