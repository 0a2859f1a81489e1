/*
 * Shows the saved named locations in a list with an add button, and reports the user's choices to
 * the hosting activity through OnNamedLocationsFragmentListener. A row tap is turned into an
 * adapter position and passed on. The add button first checks for Wi-Fi; without it, a dialog
 * opens, and its retry result comes back through onActivityResult and reruns the check. A
 * ConnectivityReceiver is created with the view and registered while the fragment is resumed. On
 * each change it refreshes whether the add button is enabled, which depends on whether location is
 * on.
 */
package net.dalnora.app.ui.namedlocations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import javax.inject.Inject;

import net.dalnora.app.receivers.ConnectivityReceiver;
import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.customviews.DividerItemDecoration;
import net.dalnora.app.ui.customviews.preference.ButtonPreferenceView;
import net.dalnora.app.ui.dialogs.CustomAlertDialogFragment;
import net.dalnora.app.util.LocationUtils;
import net.dalnora.model.util.NetworkUtils;
import net.dalnora.model.model.DalnoraManager;

public class NamedLocationsFragment extends BaseFragment implements
        ConnectivityReceiver.ConnectivityListener, NamedLocationsAdapter.OnItemClickListener {

    public interface OnNamedLocationsFragmentListener {
        void onNamedLocationSelected(int position);
        void onAddNamedLocationRequested();
    }

    /**
     * Set in onAttach and cleared in onDetach, so callers check it for null.
     */
    private OnNamedLocationsFragmentListener listener;

    /**
     * The request code that onActivityResult matches the no-Wi-Fi dialog's result against.
     */
    private int requestCode = 28937295;
    private String dialogTag = "need_wifi";
    private ConnectivityReceiver wifiReceiver;

    @Inject
    DalnoraManager dalnoraManager;

    @BindView(R.id.namedLocationAddBtn) ButtonPreferenceView mNamedLocationAddBtn;
    @BindView(R.id.namedLocationsList) RecyclerView mNamedLocationsList;

    public NamedLocationsFragment() {}


    public static NamedLocationsFragment newInstance() {
        return new NamedLocationsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflateAndBind(inflater, R.layout.fragment_named_locations, container);
        setupViews();
        // Created here and registered in onResume, which runs after onCreateView.
        wifiReceiver = new ConnectivityReceiver(this, getContext());

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time, so a host that doesn't implement the listener never reaches the
        // list.
        if (context instanceof OnNamedLocationsFragmentListener) {
            listener = (OnNamedLocationsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnNamedLocationsFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void setupViews() {
        // With no entries, no adapter is set and the list keeps the visibility the layout gives
        // it.
        if (dalnoraManager.getNamedLocations().size() > 0) {
            setupRecyclerView();
        }

        updateAddButtonState();
    }


    private void setupRecyclerView() {
        // setHasFixedSize only states that item changes don't resize the RecyclerView itself.
        mNamedLocationsList.setHasFixedSize(true);
        mNamedLocationsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mNamedLocationsList.setAdapter(new NamedLocationsAdapter(dalnoraManager.getNamedLocations(), this));
        mNamedLocationsList.addItemDecoration(new DividerItemDecoration(getContext()));
        mNamedLocationsList.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.namedLocationAddBtn)
    public void onAddNamedLocationClicked() {
        // Checked on every tap, including retries, so a dialog result alone can't open the
        // settings screen without Wi-Fi.
        if (!NetworkUtils.isWifiConnected(getContext())) {
            showNoWifiDialog();
            return;
        }

        if (listener != null) {
            listener.onAddNamedLocationRequested();
        }
    }

    private void showNoWifiDialog() {
        CustomAlertDialogFragment dialog = CustomAlertDialogFragment.newInstanceFromResources(getContext(),
                R.string.named_locations_no_wifi_dialog_title,
                R.string.named_locations_no_wifi_dialog_message,
                R.string.ActionSheet_RetryButtonTitle, R.string.ActionSheet_CancelButtonTitle);

        dialog.show(getFragmentManager(), dialogTag);
        // The target is set right after show, before any button can be tapped, so the result
        // reaches onActivityResult with requestCode.
        dialog.setTargetFragment(this, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Retry from the no-wifi dialog
        if (requestCode == this.requestCode) {
            // Any other result code is ignored.
            if (resultCode == Activity.RESULT_OK) {
                onAddNamedLocationClicked();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(View view) {
        // getChildAdapterPosition maps the tapped row back to its index. The adapter lists entries
        // in dalnoraManager's order, so that index matches its list.
        int position = mNamedLocationsList.getChildAdapterPosition(view);
        if (listener != null) {
            listener.onNamedLocationSelected(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        wifiReceiver.register();
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, mirroring registration after super.onResume, so no
        // change is delivered while paused.
        wifiReceiver.unregister();
        super.onPause();
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        // The connected flag is not used; the button state is recomputed from the location
        // setting.
        updateAddButtonState();
    }

    private void updateAddButtonState() {
        boolean locationEnabled = LocationUtils.isLocationEnabled(getContext());
        mNamedLocationAddBtn.setEnabled(locationEnabled);
    }

    @Override
    public String getScreenName() {
        return "NamedLocations";
    }
}
