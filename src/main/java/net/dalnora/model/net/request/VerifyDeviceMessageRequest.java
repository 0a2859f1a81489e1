/*
 * Reply that serializes as device_message holding success as an integer. The constructor turns the
 * flag into 1 for true and 0 for false, so the body never carries a boolean.
 */
package net.dalnora.model.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyDeviceMessageRequest {

    @Expose
    @SerializedName("device_message")
    private DeviceMessage deviceMessage;

    public VerifyDeviceMessageRequest(boolean success) {
        deviceMessage = new DeviceMessage();
        deviceMessage.setSuccess(success ? 1 : 0);
    }

    public DeviceMessage getDeviceMessage() {
        return deviceMessage;
    }

    public void setDeviceMessage(DeviceMessage deviceMessage) {
        this.deviceMessage = deviceMessage;
    }

    /**
     * Static nested class, so it can be created without an enclosing request.
     */
    public static class DeviceMessage {
        @Expose
        private Integer success;

        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }
    }
}
