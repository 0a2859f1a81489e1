/*
 * Wraps a NetDevice under the key device; the record status is set through the base class and kept
 * out of the JSON.
 */
package net.dalnora.model.net.request;

import com.google.gson.annotations.Expose;

import net.dalnora.model.model.RecordStatus;
import net.dalnora.model.net.data.NetDevice;

public class DeviceRequest extends BaseRequest {
    @Expose
    private NetDevice device;

    public DeviceRequest(NetDevice device, RecordStatus updateStatus){
        this.device = device;
        setUpdateStatus(updateStatus);
    }

    public NetDevice getDevice() {
        return device;
    }

    public void setDevice(NetDevice device) {
        this.device = device;
    }
}
