package app.ble.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.polidea.rxandroidble.scan.ScanSettings;

/**
 * All field reading is delegated to the ScanSettings Parcel constructor, which defines the read
 * order.
 */
public final class ScanSettingsCreator implements Parcelable.Creator<ScanSettings> {

    @Override
    public ScanSettings createFromParcel(Parcel in) {
        // The library's Parcel constructor is private; its own creator calls it.
        return ScanSettings.CREATOR.createFromParcel(in);
    }

    @Override
    public ScanSettings[] newArray(int size) {
        return new ScanSettings[size];
    }
}
