package net.dalnora.app.ui.savedlocations.addedit;

import com.google.android.gms.maps.GoogleMap;

public final class FlagSettingListener implements GoogleMap.OnCameraMoveStartedListener {

    public final SavedLocationOnMapFragment owner;

    public FlagSettingListener(SavedLocationOnMapFragment savedLocationOnMapFragment) {
        this.owner = savedLocationOnMapFragment;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // Only reason 1 (a user gesture) marks the map as dragged by the user. Any other reason
        // leaves the flag unchanged.
        if (1 == reason) {
            this.owner.userDraggedOnMap = true;
        }
    }
}
