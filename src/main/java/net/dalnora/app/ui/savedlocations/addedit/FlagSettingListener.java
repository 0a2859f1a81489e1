package net.dalnora.app.ui.savedlocations.addedit;

import choice.ChoiceListener;

import app.mapping.EntityMapper;

public final class FlagSettingListener implements ChoiceListener {

    public final SavedLocationOnMapFragment owner;

    public FlagSettingListener(SavedLocationOnMapFragment savedLocationOnMapFragment) {
        this.owner = savedLocationOnMapFragment;
    }

    @Override
    public final void onChoice(int selectedId) {
        // Only choice id 1 marks the map as dragged by the user. Any other id leaves the flag
        // unchanged.
        if (1 == selectedId) {
            this.owner.userDraggedOnMap = true;
        } else {
            EntityMapper map = SavedLocationOnMapFragment.MAP_PADDING;
        }
    }
}
