/*
 * Shows a guide page that asks for location access and, once location is available, swaps a
 * blurred placeholder for a map snapshot of the item held by the hosting activity. The type
 * argument picks between two layouts. onResume registers a ConnectivityReceiver and refreshes the
 * views, and onLocationAvailabilityChanged refreshes them again until onPause unregisters the
 * receiver. The enable-location click and permission results go through LocationPermissionHelper.
 * Continue and skip clicks are forwarded to the host as MiroZaListener calls.
 */
package net.dalnora.app.ui.guide.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import com.google.android.material.snackbar.Snackbar;

import net.dalnora.logging.Logger;
import net.dalnora.app.util.AppSettingsOpener;
import net.dalnora.app.util.LocationUtils;
import net.dalnora.app.util.MapSnapshots;
import net.dalnora.app.receivers.ConnectivityReceiver;
import net.dalnora.app.ui.customviews.SnackbarFactory;
import net.dalnora.app.ui.guide.base.BaseGuideFragment;
import net.dalnora.app.ui.guide.beginners.BeginnersGuideActivity;
import net.dalnora.app.ui.guide.device.DeviceGuideActivity;
import net.dalnora.model.model.Item;

public class MiroZaGuideFragment extends BaseGuideFragment implements ConnectivityReceiver.ConnectivityListener {
    @Override
    public String getTrackingName(){
        // Relies on the type argument set by newInstance; for example DEVICE gives
        // "MiroZaGuide_DEVICE".
        return "MiroZaGuide" + "_" + ((MiroZaGuideType)(getArguments().getSerializable("type"))).name();
    }

    public enum MiroZaGuideType {
        DALNORA,
        DEVICE
    }

    /**
     * The hosting context must implement this, or onAttach throws a RuntimeException.
     */
    public interface MiroZaListener {
        void onContinueClicked();

        void onSkipClicked();
    }

    private MiroZaGuideType guideType;
    private MiroZaListener listener;
    /**
     * Created in onCreate and registered only between onResume and onPause.
     */
    private ConnectivityReceiver locationReceiver;

    @BindView(R.id.continueBtn)
    AppCompatButton mContinueBtn;
    @BindView(R.id.miroZaTitle2)
    AppCompatTextView mMiroZaTitle2;
    @BindView(R.id.miroZaDesc2)
    AppCompatTextView mMiroZaDesc2;
    @BindView(R.id.enableLocationBtn)
    AppCompatButton mEnableLocationBtn;
    @BindView(R.id.miroZaDesc3)
    AppCompatTextView mMiroZaDesc3;
    @BindView(R.id.blurMapImage)
    ImageView mBlurMapImage;
    @BindView(R.id.googleMapImage)
    ImageView mGoogleMapImage;

    /**
     * Root view, used to anchor the Snackbars.
     */
    private View rootView;

    public MiroZaGuideFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type Guide type (Dalnora or Device).
     * @return A new instance of fragment MiroZaGuideFragment.
     */
    @SuppressWarnings("SameParameterValue")
    public static MiroZaGuideFragment newInstance(MiroZaGuideType type) {
        MiroZaGuideFragment miroZaGuideFragment = new MiroZaGuideFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        miroZaGuideFragment.setArguments(args);
        return miroZaGuideFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read once here and left null when no arguments were set.
            guideType = (MiroZaGuideType) getArguments().getSerializable("type");
        }
        // Built in onCreate so it exists before the first onResume registers it.
        locationReceiver = new ConnectivityReceiver(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any type other than DALNORA, including null, inflates the device layout; rootView is
        // kept to anchor Snackbars.
        rootView = inflateLayout(inflater, (guideType == MiroZaGuideType.DALNORA) ? R.layout.fragment_guide_see_on_map_dalnora : R.layout.fragment_guide_see_on_map_device, container);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LocationPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MiroZaListener) {
            listener = (MiroZaListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMiroZaGuideFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so clicks after detach fall into the null checks in the click handlers and do
        // nothing.
        listener = null;
    }

    @Override
    public void onResume() {
        Logger.debug(logTag, "onResume");
        super.onResume();
        // Registered before the refresh, so any later availability change calls
        // updateViewsForLocation again.
        locationReceiver.register();
        // Refreshed on every resume because location may have changed while the page was paused.
        updateViewsForLocation();
    }

    @Override
    public void onPause() {
        Logger.debug(logTag, "onPause");
        locationReceiver.unregister();
        super.onPause();
    }

    private void updateViewsForLocation() {
        // With location available, only the continue button stays and the snapshot load starts.
        // Otherwise the prompt, enable button, skip text and blurred placeholder show, and the
        // real map is hidden.
        if (LocationUtils.isLocationAvailable((Context) getActivity())) {
            mContinueBtn.setVisibility(View.VISIBLE);
            mMiroZaTitle2.setVisibility(View.GONE);
            mMiroZaDesc2.setVisibility(View.GONE);
            mEnableLocationBtn.setVisibility(View.GONE);
            mMiroZaDesc3.setVisibility(View.GONE);

            // The blurred image is not hidden here; loadMapSnapshot swaps it for the real map only
            // when a bitmap arrives.
            loadMapSnapshot();
        } else {
            mContinueBtn.setVisibility(View.GONE);
            mMiroZaTitle2.setVisibility(View.VISIBLE);
            mMiroZaDesc2.setVisibility(View.VISIBLE);
            mEnableLocationBtn.setVisibility(View.VISIBLE);
            mMiroZaDesc3.setVisibility(View.VISIBLE);
            mBlurMapImage.setVisibility(View.VISIBLE);
            mGoogleMapImage.setVisibility(View.GONE);
        }
    }

    private void loadMapSnapshot() {
        Item item;
        // When hosted by BeginnersGuideActivity the item comes from getDalnora; any other host is
        // cast to DeviceGuideActivity and asked for getDevice.
        if (getActivity() instanceof BeginnersGuideActivity) {
            item = ((BeginnersGuideActivity) getActivity()).getDalnora();
        } else {
            item = ((DeviceGuideActivity) getActivity()).getDevice();
        }

        if (item != null) {
            MapSnapshots.load(getContext(), item.getLocation().getLatitude(), item.getLocation().getLongitude(), bitmap -> {
                // isAdded skips the view updates if the callback runs once the fragment is no
                // longer added.
                if (isAdded()) {
                    mGoogleMapImage.setImageBitmap(bitmap);
                    mGoogleMapImage.setVisibility(View.VISIBLE);
                    mBlurMapImage.setVisibility(View.GONE);
                }
            });
        } else {
            // Without an item the blurred placeholder stays shown while the continue button is
            // visible.
            Logger.warn(logTag, "DirectorItem object does not exist. Can not show actual map.");
        }
    }

    @OnClick(R.id.continueBtn)
    void onContinueButtonClick() {
        Logger.debug(logTag, "onContinueButtonClick");
        if (listener != null) {
            listener.onContinueClicked();
        }
    }

    @OnClick(R.id.enableLocationBtn)
    void onEnableLocationButtonClick() {
        Logger.debug(logTag, "onEnableLocationButtonClick");
        LocationPermissionHelper.requestWithPermissionCheck(this);
    }

    /**
     * Skip handler bound to the miroZaDesc3 text, which is visible only while location is
     * unavailable.
     */
    @OnClick(R.id.miroZaDesc3)
    void onSkipFeatureClick() {
        if (listener != null) {
            listener.onSkipClicked();
        }
    }

    /**
     * Package-private and not called in this class, so it is reachable from
     * LocationPermissionHelper in the same package.
     */
    void requestLocationPermission() {
        LocationUtils.enableLocation(getActivity());
    }

    /**
     * Shows a Snackbar explaining that the permission was denied.
     */
    void showPermissionDeniedMessage() {
        // rootView is set in onCreateView, so this needs the view to exist.
        SnackbarFactory.make(rootView, R.string.permission_location_denied, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows a Snackbar explaining that the permission is missing.
     * The Snackbar contains an action to open the app settings.
     */
    void showPermissionNeverAskMessage() {
        Snackbar snackbar =
                SnackbarFactory.make(rootView, R.string.permission_never_ask, Snackbar.LENGTH_LONG);
        // The action opens the app's settings screen, where a permission blocked with never ask
        // again can still be granted.
        snackbar.setAction(R.string.permission_action_app_settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettingsOpener.open(getActivity());
            }
        });
        snackbar.show();
    }

    @Override
    public void onLocationAvailabilityChanged(boolean isLocationAvailable) {
        // The flag is ignored; updateViewsForLocation checks LocationUtils itself, so each change
        // triggers a full refresh.
        updateViewsForLocation();
    }
}
