/*
 * Nested device data sent inside NetDevice under the key data. getDeviceInfo fills only the name
 * and leaves theft, lost and version null. All fields are exposed to Gson and boxed, so unset ones
 * stay null.
 */
package net.dalnora.model.net.data;

import com.google.gson.annotations.Expose;

public class NetDeviceData  {
    @Expose
    private String name;
    @Expose
    private Integer theft;
    @Expose
    private String lost;
    @Expose
    private Integer version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTheft() {
        return theft;
    }

    public void setTheft(Integer theft) {
        this.theft = theft;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
