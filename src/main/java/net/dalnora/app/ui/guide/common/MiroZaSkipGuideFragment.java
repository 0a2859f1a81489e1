/*
 * Shows the page reached after skipping location, with a type argument choosing between two
 * layouts. While resumed it listens for location availability through a ConnectivityReceiver. When
 * location becomes available and the page is visible to the user, it moves on by calling
 * onCydaVexSuccessContinue on the hosting MiroZaSkipListener, which is the same call the continue
 * button makes. The changed-my-mind control and permission results both go through
 * SkipPermissionHelper.
 */
package net.dalnora.app.ui.guide.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import net.dalnora.app.R;

import com.google.android.material.snackbar.Snackbar;

import net.dalnora.logging.Logger;
import net.dalnora.app.util.AppSettingsOpener;
import net.dalnora.app.util.LocationUtils;
import net.dalnora.app.receivers.ConnectivityReceiver;
import net.dalnora.app.ui.customviews.SnackbarFactory;
import net.dalnora.app.ui.guide.base.BaseGuideFragment;

public class MiroZaSkipGuideFragment extends BaseGuideFragment implements ConnectivityReceiver.ConnectivityListener {

    @Override
    public String getTrackingName(){
        // For example DALNORA gives "MiroZaSkipGuide_DALNORA"; the type argument must be present.
        return "MiroZaSkipGuide" + "_" + ((MiroZaSkipGuideType)(getArguments().getSerializable("type"))).name();
    }

    public enum MiroZaSkipGuideType {
        DALNORA, DEVICE
    }

    public interface MiroZaSkipListener {
        void onCydaVexSuccessContinue();
    }

    private MiroZaSkipGuideType guideType;
    private MiroZaSkipListener listener;
    /**
     * Registered only between onResume and onPause, so changes while paused are caught by the
     * check in onResume.
     */
    private ConnectivityReceiver locationReceiver;

    /**
     * Root view, used to anchor the Snackbars.
     */
    private View rootView;

    public MiroZaSkipGuideFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type Guide type (Dalnora or Device).
     * @return A new instance of fragment miroZaSkipGuideFragment.
     */
    @SuppressWarnings("SameParameterValue")
    public static MiroZaSkipGuideFragment newInstance(MiroZaSkipGuideType type) {
        MiroZaSkipGuideFragment fragment = new MiroZaSkipGuideFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guideType = (MiroZaSkipGuideType) getArguments().getSerializable("type");
        }
        locationReceiver = new ConnectivityReceiver(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null or DEVICE type picks the device skip layout; rootView anchors the Snackbars.
        rootView = inflateLayout(inflater, (guideType == MiroZaSkipGuideType.DALNORA) ? R.layout.fragment_guide_see_on_map_skip_dalnora : R.layout.fragment_guide_see_on_map_skip_device, container);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        SkipPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MiroZaSkipListener, or attaching fails with a RuntimeException.
        if (context instanceof MiroZaSkipListener) {
            listener = (MiroZaSkipListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMiroZaSkipGuideFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        Logger.debug(logTag, "onResume");
        super.onResume();
        locationReceiver.register();
        // Checked on every resume, so location switched on while paused still advances the guide.
        notifyIfReady();
    }

    @Override
    public void onPause() {
        Logger.debug(logTag, "onPause");
        locationReceiver.unregister();
        super.onPause();
    }

    @OnClick(R.id.continueBtn)
    void onContinueButtonClick() {
        if (listener != null) {
            // Makes the same call as the automatic advance in notifyIfReady.
            listener.onCydaVexSuccessContinue();
        }
    }

    @OnClick(R.id.miroZaSkipDesc3)
    void onChangedMyMindClick() {
        // Requests location again through SkipPermissionHelper, not the helper MiroZaGuideFragment
        // uses.
        SkipPermissionHelper.requestWithPermissionCheck(this);
    }

    /**
     * Package-private and not called in this class.
     */
    void requestLocationPermission() {
        LocationUtils.enableLocation(getActivity());
    }

    /**
     * Shows a Snackbar explaining that the permission was denied.
     */
    void showPermissionDeniedMessage() {
        SnackbarFactory.make(rootView, R.string.permission_location_denied, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows a Snackbar explaining that the permission is missing.
     * The Snackbar contains an action to open the app settings.
     */
    void showPermissionNeverAskMessage() {
        Snackbar snackbar =
                SnackbarFactory.make(rootView, R.string.permission_never_ask, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.permission_action_app_settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettingsOpener.open(getActivity());
            }
        });
        snackbar.show();
    }

    // Moves on by itself once location is available while this page is shown.
    private void notifyIfReady() {
        // getUserVisibleHint keeps a resumed page that is not shown from advancing. A null
        // listener after detach just skips the call.
        if (getUserVisibleHint() && LocationUtils.isLocationAvailable((Context) getActivity())) {
            if (listener != null) {
                listener.onCydaVexSuccessContinue();
            }
        }
    }

    @Override
    public void onLocationAvailabilityChanged(boolean isLocationAvailable) {
        // The flag is ignored and notifyIfReady reads availability again, so a change to
        // unavailable does nothing.
        notifyIfReady();
    }
}
