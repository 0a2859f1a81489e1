/*
 * Wraps a NetNamedLocation under the key named_location. Unlike the other requests it has no
 * constructor that takes a status, so the status must be set through setUpdateStatus.
 */
package net.dalnora.model.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.dalnora.model.net.data.NetNamedLocation;

public class NamedLocationRequest extends BaseRequest{
    @Expose
    @SerializedName("named_location")
    private NetNamedLocation namedLocation;

    public NetNamedLocation getNamedLocation() {
        return namedLocation;
    }

    public void setNamedLocation(NetNamedLocation namedLocation) {
        this.namedLocation = namedLocation;
    }
}
