/*
 * Wraps NetPrivacySettings under the key privacy_settings, together with a record status held in
 * the base class.
 */
package net.dalnora.model.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.dalnora.model.model.RecordStatus;
import net.dalnora.model.net.data.NetPrivacySettings;

public class PrivacySettingsRequest extends BaseRequest{
    @Expose
    @SerializedName("privacy_settings")
    private NetPrivacySettings privacySettings;

    /**
     * The status is stored on the base class and never becomes part of the serialized body.
     */
    public PrivacySettingsRequest(NetPrivacySettings privacySettings, RecordStatus updateStatus){
        this.privacySettings = privacySettings;
        setUpdateStatus(updateStatus);
    }

    public NetPrivacySettings getPrivacySettings() {
        return privacySettings;
    }

    public void setPrivacySettings(NetPrivacySettings privacySettings) {
        this.privacySettings = privacySettings;
    }
}
