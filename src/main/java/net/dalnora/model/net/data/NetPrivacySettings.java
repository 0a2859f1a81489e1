/*
 * Privacy flags sent under the keys already_shown, promotions and location_history. Each is a
 * primitive int, so an unset flag is sent as 0 rather than left out. PrivacySettingsRequest wraps
 * an instance for sending.
 */
package net.dalnora.model.net.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetPrivacySettings {
    @Expose
    @SerializedName("already_shown")
    private int alreadyShown;
    @Expose
    @SerializedName("promotions")
    private int promotions;
    @Expose
    @SerializedName("location_history")
    private int locationHistory;

    public int getAlreadyShown() {
        return alreadyShown;
    }

    public void setAlreadyShown(int alreadyShown) {
        this.alreadyShown = alreadyShown;
    }

    public int getPromotions() {
        return promotions;
    }

    public void setPromotions(int promotions) {
        this.promotions = promotions;
    }

    public int getLocationHistory() {
        return locationHistory;
    }

    public void setLocationHistory(int locationHistory) {
        this.locationHistory = locationHistory;
    }
}
