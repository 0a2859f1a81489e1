package net.dalnora.model.net.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the signed-in user as the API sends and receives it.
 */
public class NetUser {
    @Expose
    private long id;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("show_nps")
    private boolean showNps;
    @Expose
    private boolean internal;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean isShowNps() {
        return showNps;
    }

    public void setShowNps(boolean showNps) {
        this.showNps = showNps;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }
}
