/*
 * Gson model for a reply whose "device_message" object carries a status string, read back through
 * getters.
 */
package net.dalnora.model.net.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckMessageResponse {

    @Expose
    @SerializedName("device_message")
    DeviceMessage deviceMessage;

    public DeviceMessage getDeviceMessage() {
        return deviceMessage;
    }

    public static class DeviceMessage {
        @Expose
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
