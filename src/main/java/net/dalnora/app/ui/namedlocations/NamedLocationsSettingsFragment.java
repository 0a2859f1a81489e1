/*
 * The confirm action is enabled only while the trimmed name is non-empty. The name field's text
 * watcher tracks this in nameValid, and onPrepareOptionsMenu applies it after each
 * invalidateOptionsMenu. The location fix, the address lookup and the map snapshot all run
 * asynchronously. Their callbacks check that the fragment is still added or its views still bound,
 * and onDestroy cancels the location and address requests. Saving adds or updates through
 * dalnoraManager. Removal goes through a confirmation dialog whose result arrives in
 * onActivityResult. Both paths then call navigateBack.
 */
package net.dalnora.app.ui.namedlocations;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import net.dalnora.app.R;

import javax.inject.Inject;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;

import net.dalnora.logging.Logger;
import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.dialogs.CustomAlertDialogFragment;
import net.dalnora.app.utils.KeyboardUtils;
import net.dalnora.app.util.MapSnapshots;
import net.dalnora.model.converters.NamedLocationConverter;
import net.dalnora.model.util.CurrentNetworkProvider;
import net.dalnora.model.util.GeocoderHelper;
import net.dalnora.model.util.NetworkInfo;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.NamedLocation;

/**
 * Edit form for one named location, or for a new one when position is -1. A new entry takes the
 * current Wi-Fi network and device location. An existing one is read from dalnoraManager by index.
 */
public class NamedLocationsSettingsFragment extends BaseFragment {

    @BindView(R.id.input_named_location_name_layout) TextInputLayout mInputNamedLocationNameLayout;
    @BindView(R.id.input_named_location_name) EditText mInputNamedLocationName;
    @BindView(R.id.bssidText) AppCompatTextView mNetworkIdText;
    @BindView(R.id.cvLocation) AppCompatTextView cvLocation;
    @BindView(R.id.removeNamedLocationBtn) AppCompatButton mRemoveNamedLocationBtn;
    @BindView(R.id.ivMap) ImageView ivMap;

    private GeocoderHelper addressResolver;
    /**
     * Null until a location fix arrives for a new entry; save passes it on as is, so saving before
     * the fix passes null.
     */
    private Location lastLocation;
    /**
     * Set only when editing (position is not -1), and the removal path relies on it.
     */
    private NamedLocation namedLocation;
    /**
     * The network captured when the form opened for a new entry. It is null if none was reported,
     * and then save adds nothing.
     */
    private NetworkInfo savedNetworkInfo;

    private int position;
    /**
     * Starts false; only afterNamedLocationTextChanged sets it.
     */
    private boolean nameValid;
    private Handler handler;
    // The one location request of a new entry (SmartLocation is not served: Play services' fused location).
    private final CancellationTokenSource locationRequest = new CancellationTokenSource();

    @Inject
    DalnoraManager dalnoraManager;

    public static Fragment newInstance(int position) {
        NamedLocationsSettingsFragment f = new NamedLocationsSettingsFragment();
        Bundle bundle = new Bundle();
        // onCreate reads this key back, with -1 as the default when it is absent.
        bundle.putInt("named_location_position", position);
        f.setArguments(bundle);

        return f;
    }

    public NamedLocationsSettingsFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addressResolver = new GeocoderHelper(getContext());
        // -1 means a new named location is being added
        position = getArguments().getInt("named_location_position", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflateAndBind(inflater, R.layout.fragment_named_locations_settings, container);
        setHasOptionsMenu(true);

        setupForm();

        handler = new Handler();
        if (position == -1) {
            // The keyboard opens 500 ms later, and only if the fragment is still resumed: onPause
            // removes the post, and showKeyboard checks isResumed.
            handler.postDelayed(() -> showKeyboard(), 500);
        }

        return view;
    }

    private void showKeyboard() {
        if (isResumed()) {
            KeyboardUtils.showKeyboard(getContext(), mInputNamedLocationName);
        }
    }

    @Override
    public void onDestroy() {

        // Cancelling the token stops the pending fix from reaching onLocationReceived; that method
        // also checks isAdded.
        locationRequest.cancel();

        addressResolver.cancel();

        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_menu_confirm);
        if (item != null) {
            // Alpha 255 is fully opaque and 130 dims the icon to about half, so the disabled state
            // shows.
            item.setEnabled(nameValid);
            if (nameValid) {
                item.getIcon().setAlpha(255);
            } else {
                item.getIcon().setAlpha(130);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu_confirm) {
            save();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void setupForm() {
        if (position == -1) {
            mRemoveNamedLocationBtn.setVisibility(View.GONE);
            // May be null; then the name field is not filled and the network label is not shown.
            savedNetworkInfo = CurrentNetworkProvider.getCurrentNetwork(getContext());
            if (savedNetworkInfo != null) {
                // This setText runs the name watcher, so nameValid follows the SSID. An SSID of
                // "Office" enables confirm, while a null SSID fills "" and shows the
                // required-field error.
                mInputNamedLocationName.setText(savedNetworkInfo.getSsid() != null ? savedNetworkInfo.getSsid() : "");
                showNetworkLabel(savedNetworkInfo.getSsid(), savedNetworkInfo.getBssid());
            }

            // A single balanced-power fix, tied to locationRequest so onDestroy can cancel it; a
            // null result is ignored in onLocationReceived.
            LocationServices.getFusedLocationProviderClient(requireContext())
                    .getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, locationRequest.getToken())
                    .addOnSuccessListener((location) -> onLocationReceived(location));

        } else {
            // position must be a valid index into the current list, as passed on from the list
            // fragment.
            namedLocation = dalnoraManager.getNamedLocations().get(position);
            mInputNamedLocationName.setText(namedLocation.getName());
            showNetworkLabel(namedLocation.getSsid(), namedLocation.getBssid());
            mRemoveNamedLocationBtn.setVisibility(View.VISIBLE);
            // The stored coordinates are converted to a Location, so the same address lookup
            // serves both cases.
            resolveAddress(NamedLocationConverter.toLocation(namedLocation));
            loadMap(namedLocation.getLatitude(), namedLocation.getLongitude());
        }

        // Position cursor at the end of the text
        mInputNamedLocationName.setSelection(mInputNamedLocationName.getText().length());
    }

    private void onLocationReceived(Location location) {
        // A fix that arrives after the fragment is removed, or an empty result, changes nothing.
        if (!isAdded() || location == null) {
            return;
        }

        lastLocation = location;
        resolveAddress(location);
        loadMap(location.getLatitude(), location.getLongitude());
    }

    private void showNetworkLabel(String ssid, String bssid) {
        // With SSID "Office" and BSSID b, the label reads "Office (b)"; without an SSID, only the
        // BSSID is shown.
        if (ssid != null) {
            mNetworkIdText.setText(ssid + " (" + bssid + ")");
        } else {
            mNetworkIdText.setText(bssid);
        }

        mNetworkIdText.setVisibility(View.VISIBLE);
    }

    private void loadMap(double latitude, double longitude) {

        // The snapshot is delivered later to showMap, which drops it if the fragment is gone.
        MapSnapshots.takeSnapshot(getContext(), latitude, longitude, (bitmap) -> showMap(bitmap));
    }

    private void showMap(Bitmap bitmap) {
        if (!isAdded()) {
            return;
        }

        ivMap.setImageBitmap(bitmap);
    }

    private void resolveAddress(Location location) {
        // Without a platform geocoder, the address line keeps what the layout gives it.
        if (!Geocoder.isPresent()) {
            Logger.d(logTag, "Android Geocoder not present.");
            return;
        }

        addressResolver.getAddress(location, new GeocoderHelper.AddressCallback(location) {
            @Override
            protected void onAddressResolved(Location location, Address address) {
                // cvLocation is null once the views are unbound, so a late answer is dropped.
                if (address != null && cvLocation != null) {
                    cvLocation.setText(address.getAddressLine(0));
                }
            }
        });
    }

    @Override
    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterNamedLocationTextChanged(CharSequence text) {
        // Trimming makes a blank name invalid: "  " becomes "" and disables confirm, while " Home
        // " is valid.
        nameValid = !TextUtils.isEmpty(text.toString().trim());
        String nameLayoutErrorText = nameValid ? null : getString(R.string.FormError_FieldRequired);
        mInputNamedLocationNameLayout.setError(nameLayoutErrorText);
        // Has the menu prepared again, so onPrepareOptionsMenu applies the new nameValid.
        getActivity().invalidateOptionsMenu();
    }

    public void save() {
        if (position == -1) {
            // Without a captured network, nothing is added, but navigateBack still runs.
            if (savedNetworkInfo != null) {
                dalnoraManager.addNamedLocation(mInputNamedLocationName.getText().toString().trim(),
                        savedNetworkInfo.getSsid(),
                        savedNetworkInfo.getBssid(),
                        lastLocation);
            }
        } else {
            namedLocation.setName(mInputNamedLocationName.getText().toString());
            dalnoraManager.updateNamedLocation(namedLocation);
        }

        navigateBack();
    }

    @OnClick(R.id.removeNamedLocationBtn)
    public void onRemoveQuietZoneClicked() {
        // The button is hidden for new entries; this check covers that case too, since
        // namedLocation is null then.
        if (position == -1) {
            return;
        }

        CustomAlertDialogFragment dialog = CustomAlertDialogFragment.newInstanceFromResources(getContext(),
                R.string.ActionSheet_ConfirmationTitle,
                R.string.named_locations_dialog_message,
                R.string.ActionSheet_NamedLocations_RemoveButtonTitle, R.string.ActionSheet_CancelButtonTitle);
        // 143 is the request code that onActivityResult checks for this dialog.
        dialog.setTargetFragment(this, 143);

        dialog.show(getFragmentManager(), "remove_named_locaion_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Removal confirmed in the dialog
        if (resultCode == Activity.RESULT_OK && requestCode == 143) {
            // namedLocation is set here, since the dialog is only shown when editing.
            dalnoraManager.removeNamedLocation(namedLocation);
            navigateBack();
        }
    }

    @Override
    public String getScreenName() {
        return "NamedLocationsSettings";
    }
}
