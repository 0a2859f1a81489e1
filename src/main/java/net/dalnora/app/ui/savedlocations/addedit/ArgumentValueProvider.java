/*
 * Reads one argument of a SavedLocationNameFragment from its bundle m0 each time invoke runs, and
 * mode chooses which argument. Mode 0 builds Coordinates from the lat and lng doubles, and any
 * other mode returns the address string. A missing bundle or key does not throw; it gives zero
 * coordinates or an empty string.
 */
package net.dalnora.app.ui.savedlocations.addedit;

import android.os.BaseBundle;

import app.ui.func.ThunkFunction;

import geo.Coordinates;

import app.mapping.ModelMapper;

public final class ArgumentValueProvider implements ThunkFunction {

    /**
     * 0 makes invoke return Coordinates, and every other value makes it return the address.
     */
    public final int mode;
    public final SavedLocationNameFragment fragment;

    public ArgumentValueProvider(SavedLocationNameFragment savedLocationNameFragment, int i) {
        this.mode = i;
        this.fragment = savedLocationNameFragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        SavedLocationNameFragment fragment = this.fragment;
        switch(mode) {
            case 0:
                ModelMapper modelMapper = SavedLocationNameFragment.logger;
                BaseBundle bundle = fragment.m0;
                // This is the default when the fragment has no bundle. getDouble also returns 0.0
                // for an absent key, so a bundle without lat still gives latitude 0.0.
                double lat = 0.0;
                if(bundle != null) {
                    lat = bundle.getDouble("lat");
                }

                BaseBundle bundle2 = fragment.m0;
                double lng = 0.0;
                if(bundle2 != null) {
                    lng = bundle2.getDouble("lng");
                }

                return new Coordinates(lat, lng);

            default:
                ModelMapper modelMapper2 = SavedLocationNameFragment.logger;
                BaseBundle bundle3 = fragment.m0;
                if(bundle3 != null) {
                    String string = bundle3.getString("address");
                    if(string != null) {
                        return string;
                    }
                }
                // Reached when there is no bundle or no address key, so callers get an empty
                // string, never null.
                return "";
        }
    }
}
