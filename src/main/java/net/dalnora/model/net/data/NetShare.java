package net.dalnora.model.net.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one share: who shares which dalnora or device with whom, and its state.
 * dalnora_id and device_id are null when the share is about the other kind of item.
 */
public class NetShare {
    @Expose
    private long id;
    @Expose
    @SerializedName("user_id")
    private long userId;
    @Expose
    @SerializedName("invitee_id")
    private long inviteeId;
    @Expose
    @SerializedName("dalnora_id")
    private Long dalnoraId;
    @Expose
    @SerializedName("device_id")
    private Long deviceId;
    @Expose
    private String type;
    @Expose
    private String status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getInviteeId() {
        return inviteeId;
    }

    public void setInviteeId(long inviteeId) {
        this.inviteeId = inviteeId;
    }

    public Long getDalnoraId() {
        return dalnoraId;
    }

    public void setDalnoraId(Long dalnoraId) {
        this.dalnoraId = dalnoraId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
